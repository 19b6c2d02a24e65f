/*
 * Pushes a message's formatted description into a cell's text view, building the spans only when
 * the message has none cached yet.
 */
package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;
import com.pelbenix.messenger.model.MessageModel;

public final class TextUpdateRunnable implements Runnable {
    public final BaseCell cell;

    @Override // java.lang.Runnable
    public final void run() {
        EmojiTextView2 emojiTextView2 = this.cell.textView;
        if (emojiTextView2 != null) {
            // Any failure, including a null message, is printed and swallowed; a cell without a
            // text view is skipped.
            try {
                MessageModel messageModel = this.cell.message;
                if (messageModel.spannedDescription == null) {
                    messageModel.buildDescriptionSpans(messageModel.description);
                }
                emojiTextView2.setFutureText(messageModel.spannedDescription);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TextUpdateRunnable(BaseCell baseCell) {
        this.cell = baseCell;
    }
}
