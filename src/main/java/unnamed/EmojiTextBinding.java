/*
 * Abstract data-binding base that holds two views found in an inflated layout: an emoji text view
 * and its enclosing RelativeLayout.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

public abstract class EmojiTextBinding extends ViewDataBinding {
   @NonNull
   public final EmojiTextViewUnparsed emojiText;
   @NonNull
   public final RelativeLayout root;

   /**
    * Passes the binding component, root view and local field count to ViewDataBinding, then keeps
    * the child views that were already found.
    */
   public EmojiTextBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout root, EmojiTextViewUnparsed emojiText) {
      super(bindingComponent, view, localFieldCount);
      this.root = root;
      this.emojiText = emojiText;
   }
}
