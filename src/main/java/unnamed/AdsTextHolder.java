/*
 * Pairs an ad cell with an emoji text view that is assigned after construction and starts null.
 */
package unnamed;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public final class AdsTextHolder {
    public final AdsBaseCell cell;
    public EmojiTextView2 textView;

    public AdsTextHolder(AdsBaseCell cell) {
        this.cell = cell;
    }
}
