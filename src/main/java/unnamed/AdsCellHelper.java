/*
 * Keeps the ads cell it was created for, plus an emoji text view slot tied to that cell.
 */
package unnamed;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public class AdsCellHelper {

	public EmojiTextView2 emojiView;
	public AdsBaseCell cell;

	public AdsCellHelper(AdsBaseCell cell) {
		this.cell = cell;
	}
}
