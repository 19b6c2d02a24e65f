/*
 * Dialog button handler that clears EmojiView's static state with reset and then redraws the first
 * emoji page. The which argument is ignored, so every button does the same thing.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.emoji_library.ui.EmojiView;

public final class EmojiRefreshListener implements DialogInterface.OnClickListener {
   public final StickerPickerFragment owner;

   public EmojiRefreshListener(StickerPickerFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      EmojiView emojiView = this.owner.emojiView;
      EmojiView.reset();
      emojiView.pageAdapters.get(0).notifyDataSetChanged();
   }
}
