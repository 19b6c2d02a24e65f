/*
 * Stateless shared listener whose only action is to invalidate the given view so that it redraws.
 */
package unnamed;

import android.view.View;

public final class EmojiInvalidator2 implements EmojiAdapterHost.OnViewActionListener {
    public static final EmojiInvalidator2 INSTANCE = new EmojiInvalidator2();

    @Override
    public final void onViewAction(View view) {
        view.invalidate();
    }
}
