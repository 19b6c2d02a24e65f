/*
 * On long press of an emoji that accepts a color modifier, opens the color picker popup above the
 * pressed view with the matching slot preselected. For any other emoji it only clears recent
 * emojis when the pager is on its first page, and it leaves the press unconsumed. The selected
 * slot also sets the popup's horizontal offset.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.emoji_library.ui.EmojiView;

public final class EmojiLongClickListener implements View.OnLongClickListener {
    public final EmojiView.EmojiImageView popupHolder;

    @Override
    public final boolean onLongClick(View view) {
        EmojiView.EmojiImageView listener = this.popupHolder;
        String tag = (String) view.getTag();
        // replace() hands back the same instance when the skin tone is absent
        String code = tag.replace("\ud83c\udffb", "");
        String color;
        if (code != tag) {
            color = "\ud83c\udffb";
        } else {
            color = null;
        }
        // Only the first modifier found in this order is stripped and recorded; code then holds
        // the base emoji.
        if (color == null) {
            code = tag.replace("\ud83c\udffc", "");
            if (code != tag) {
                color = "\ud83c\udffc";
            }
        }
        if (color == null) {
            code = tag.replace("\ud83c\udffd", "");
            if (code != tag) {
                color = "\ud83c\udffd";
            }
        }
        if (color == null) {
            code = tag.replace("\ud83c\udffe", "");
            if (code != tag) {
                color = "\ud83c\udffe";
            }
        }
        if (color == null) {
            code = tag.replace("\ud83c\udfff", "");
            if (code != tag) {
                color = "\ud83c\udfff";
            }
        }
        if (!EmojiData.emojiColoredSet.contains(code)) {
            EmojiView emojiView = listener.emojiView;
            if (emojiView.pager.getCurrentItem() == 0) {
                emojiView.emojiListener.clearRecentEmoji();
            }
            return false;
        }
        listener.touched = true;
        listener.touchedX = listener.lastX;
        listener.touchedY = listener.lastY;
        // If the tag has no modifier, the base emoji's remembered color, if any, picks the slot.
        if (color == null) {
            color = Emoji.emojiColor.get(code);
        }
        EmojiView.ColorPickerView picker = listener.emojiView.colorPicker;
        // Slot 0 means no modifier; slots 1 to 5 follow the order of the stripping checks above.
        if (color != null) {
            switch (color) {
                case "\ud83c\udffb":
                    picker.setSelection(1);
                    break;
                case "\ud83c\udffc":
                    picker.setSelection(2);
                    break;
                case "\ud83c\udffd":
                    picker.setSelection(3);
                    break;
                case "\ud83c\udffe":
                    picker.setSelection(4);
                    break;
                case "\ud83c\udfff":
                    picker.setSelection(5);
                    break;
            }
        } else {
            picker.setSelection(0);
        }
        view.getLocationOnScreen(listener.emojiView.location);
        EmojiView emojiView = listener.emojiView;
        int emojiSize = emojiView.emojiSize;
        int selection = emojiView.colorPicker.selection;
        // Distance from the view's left edge back to the popup's left edge; it grows with the slot
        // so the chosen cell lines up with the view. On a phone with slot 2 and emojiSize 100 px,
        // x = dp(7) + 200.
        int x = AppUtils.dp(selection * 4 - (!AppUtils.isTablet() ? 1 : 5)) + emojiSize * selection;
        int[] location = listener.emojiView.location;
        // Keeps the popup dp(5) from each screen side. If its left edge, location[0] - x, would
        // fall below dp(5), x shrinks so that edge lands exactly at dp(5). If its right edge
        // passes the display width minus dp(5), x grows so the edge ends there.
        if (location[0] - x < AppUtils.dp(5.0f)) {
            x += (location[0] - x) - AppUtils.dp(5.0f);
        } else {
            if ((location[0] - x) + emojiView.popupWidth > AppUtils.displaySize.x - AppUtils.dp(5.0f)) {
                x += ((location[0] - x) + emojiView.popupWidth) - (AppUtils.displaySize.x - AppUtils.dp(5.0f));
            }
        }
        int xOffset = -x;
        // Only a negative top, where the view is partly above its parent, is kept; yOffset
        // subtracts it again.
        int top = view.getTop() < 0 ? view.getTop() : 0;
        float f = 30.0f;
        if (!AppUtils.isTablet()) {
            f = 22.0f;
        }
        // Measured inside the popup, this puts the arrow dp(22), or dp(30) on tablets, right of
        // the view's left edge.
        int arrowX = ((AppUtils.dp(f) - xOffset) + ((int) AppUtils.dpf2(0.5f)));
        picker.currentEmoji = tag;
        picker.arrowX = arrowX;
        picker.rectPaint.setColor(788529152);
        picker.invalidate();
        listener.emojiView.pickerPopup.setFocusable(true);
        EmojiView.PickerPopupWindow popup = listener.emojiView.pickerPopup;
        // showAsDropDown anchors below the view, so subtracting the view and popup heights lifts
        // the popup above it, and the half difference centers it on the emoji. Height 120,
        // popupHeight 150, emojiSize 100 and top 0 give -260.
        int yOffset = ((-view.getMeasuredHeight()) - listener.emojiView.popupHeight) + ((view.getMeasuredHeight() - listener.emojiView.emojiSize) / 2) + (-top);
        popup.showAsDropDown(view, xOffset, yOffset);
        // Keeps the parent from intercepting the rest of this gesture while the popup is open.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    public EmojiLongClickListener(EmojiView.EmojiImageView popupHolder) {
        this.popupHolder = popupHolder;
    }
}
