package unnamed;

import android.view.View;

/** Shared listener that invalidates the view it is given. */
public final class InvalidateClickListener implements EmojiAdapterHost.OnViewActionListener { // the emoji views' view action, as ViewInvalidator
    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final InvalidateClickListener INSTANCE = new InvalidateClickListener();

    // Only safe to call from UI thread.
    @Override public final void onViewAction(final View view) {
        view.invalidate();
    }
}
