/*
 * Runnable that returns a ComposeFragment to plain typing: it closes the emoji and reply panels
 * when they are shown, clears pendingMessageId, focuses the text field and opens the keyboard.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeFocusRunnable implements Runnable {
    public final ComposeFragment fragment;

    @Override
    public final void run() {
        ComposeFragment composeFragment = this.fragment;
        // getView() is null once the fragment's view is gone, so a late run does nothing. An
        // exception in any step is printed, and the steps after it are skipped.
        if (composeFragment.getView() != null) {
            try {
                if (composeFragment.binding.emojiContainer.getVisibility() == View.VISIBLE) {
                    composeFragment.showEmojiPanel(false);
                }
                if (composeFragment.replyMessageId > 0L) {
                    composeFragment.showReplyPanel(false, null, false, false);
                }
                composeFragment.pendingMessageId = 0L;
                composeFragment.binding.editText.requestFocus();
                composeFragment.openKeyboard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ComposeFocusRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }
}
