package unnamed;

import android.view.View;

/**
 * Stateless listener shared through INSTANCE, so one object can serve every view.
 */
public final class ViewRefreshListener
        implements EmojiAdapterHost.OnViewActionListener {

    public static final ViewRefreshListener INSTANCE
            = new ViewRefreshListener();

    @Override
    public final void onViewAction(View view) {
        // Mark the view dirty so it is redrawn
        view.invalidate();
    }
}
