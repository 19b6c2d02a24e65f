/*
 * Shared stateless listener that invalidates whatever view it gets, so the view redraws.
 */
package unnamed;

import android.view.View;

public final class ViewInvalidator implements EmojiAdapterHost.OnViewActionListener {
    public static final ViewInvalidator INSTANCE = new ViewInvalidator();

    @Override
    public final void onViewAction(View view) {
        view.invalidate();
    }
}
