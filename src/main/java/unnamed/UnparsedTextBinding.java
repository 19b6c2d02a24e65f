/*
 * Abstract data binding base holding three views from one layout: a RelativeLayout container, an
 * emoji text view and a title text view. Subclasses pass the binding component, root and local
 * field count straight to ViewDataBinding and supply the views. Those views stay fixed for the
 * life of the binding.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

public abstract class UnparsedTextBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final EmojiTextViewUnparsed emojiText;
    @NonNull
    public final CustomTextView titleText;
    public UnparsedTextBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container, EmojiTextViewUnparsed emojiText, CustomTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emojiText = emojiText;
        this.titleText = titleText;
    }
}
