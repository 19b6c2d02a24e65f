/*
 * Abstract data-binding holder for a list row made of an avatar image, a square checkbox, a
 * subtitle and an emoji-capable title inside a constraint layout; it keeps no state beyond these
 * five view references.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CheckBoxSquare;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public abstract class BaseItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomImageView avatar;
    @NonNull
    public final CheckBoxSquare checkbox;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CustomTextView subtitle;
    @NonNull
    public final EmojiTextView2 title;

    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView avatar, CheckBoxSquare checkbox, ConstraintLayout container, CustomTextView subtitle, EmojiTextView2 title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.checkbox = checkbox;
        this.container = container;
        this.subtitle = subtitle;
        this.title = title;
    }
}
