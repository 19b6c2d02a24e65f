package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.StickerEmojiCell;
import com.pelbenix.messenger.gallery_picker.components.RecyclerListView;

/**
 * Sticker grid clicks of the sticker picker: a sticker cell posts its sticker as the selection,
 * as the emoji panel does with an emoji.
 */
public final class StickerPickerClickHandler {
    public static final RecyclerListView.OnItemClickListener stickerPickerClickCallback = (view, position) -> {
        if (view instanceof StickerEmojiCell) {
            String json = ((StickerEmojiCell) view).getStickerJson();
            if (json != null) {
                SmsApp.postEventIfActive(BaseFragment.accountId, new NamedValue(json));
            }
        }
    };
}
