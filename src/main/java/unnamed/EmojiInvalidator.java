/*
 * Shared action listener that calls invalidate on each view it receives, so that view is redrawn.
 */
package unnamed;

import android.view.View;

public final class EmojiInvalidator implements EmojiAdapterHost.OnViewActionListener {


    public static final EmojiInvalidator INSTANCE = new EmojiInvalidator();

    @Override
    public final void onViewAction(View view) {
        view.invalidate();
    }
}
