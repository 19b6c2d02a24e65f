/*
 * Long-click handler for a StickerEmojiCell: when the cell's sticker is a StickerItem, it opens a
 * preview through AppUtils using the cell's MessageAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.pelbenix.messenger.demo.cell.StickerEmojiCell;

public final class ChatCellLongClickListener
        implements View.OnLongClickListener {

    public final StickerEmojiCell cell;

    public final Context context;

    public ChatCellLongClickListener(StickerEmojiCell stickerEmojiCell, Context context) {
        this.cell = stickerEmojiCell;
        this.context = context;
    }

    @Override
    public final boolean onLongClick(View view) {
        StickerEmojiCell stickerEmojiCell = cell;
        Context context = this.context;
        Object item = stickerEmojiCell.sticker;
        // Any other sticker value, null included, leaves the long click unhandled.
        if (!(item instanceof StickerItem)) {
            return false;
        }
        MessageAdapter chatAdapter = stickerEmojiCell.chatAdapter;

        AppUtils.showStickerPreview(context, chatAdapter, (StickerItem) item);
        // Returning true marks the long click as consumed.
        return true;
    }
}
