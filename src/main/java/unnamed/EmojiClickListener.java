/*
 * Turns clicks on a view into emoji view listener actions.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.emoji_library.ui.EmojiView;

public final class EmojiClickListener implements View.OnClickListener {

    public final EmojiView.Listener target;

    @Override
    public final void onClick(View it) {
        // The clicked view is ignored, and the listener always receives null.
        this.target.onAction(null);
    }

    public EmojiClickListener(EmojiView.Listener target) {
        this.target = target;
    }
}
