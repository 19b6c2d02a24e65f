/*
 * Handles key events for an emoji panel: a first, non-repeated menu-key release closes the panel's
 * popup if it is showing and consumes the event. Every other key, repeat, press or hidden popup
 * returns false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.pelbenix.messenger.emoji_library.ui.EmojiView;

public final class EmojiBackKeyListener implements View.OnKeyListener {
    public final EmojiView emojiView;

    public EmojiBackKeyListener(EmojiView emojiPanel) {
        this.emojiView = emojiPanel;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        EmojiView emojiPanel = this.emojiView;
        // Throws a NullPointerException here if the listener was built without a panel.
        emojiPanel.getClass();
        // 82 is KEYCODE_MENU; close the popup when the key is released
        if (i != 82 || keyEvent.getRepeatCount() != 0) {
            return false;
        }
        // The key-down half is not consumed, so only the release dismisses the popup and returns
        // true.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || (emojiPanel.popupWindow == null || !emojiPanel.popupWindow.isShowing())) {
            return false;
        }
        emojiPanel.popupWindow.dismiss();
        return true;
    }
}
