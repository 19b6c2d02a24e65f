/*
 * Gives subclasses a fixed set of three views as public final fields, assigned once when a
 * subclass constructor passes its looked-up views up. Nothing here binds data.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;

public abstract class ItemProfileGolbalBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgAvatar;
    @NonNull
    public final CustomTextView tvShortTitle;
    @NonNull
    public final EmojiTextView tvProfileName;

    /**
     * Protected, so only a subclass that has already found the avatar and both text views can
     * build one.
     */
    protected ItemProfileGolbalBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imgAvatar, CustomTextView tvShortTitle, EmojiTextView tvProfileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
        this.tvShortTitle = tvShortTitle;
        this.tvProfileName = tvProfileName;
    }
}
