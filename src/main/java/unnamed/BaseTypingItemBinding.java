/*
 * Abstract data-binding holder for a row with a badge image, an avatar and an EmojiTextViewTyping
 * title inside a root linear layout; it stores the four views as passed and forwards the binding
 * component, root and field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewTyping;

public abstract class BaseTypingItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPinnedConvBadge;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CustomImageView sdvPinnedConvAvatar;
    @NonNull
    public final EmojiTextViewTyping tvPinnedConvTitle;

    /**
     * Argument order is badge, root layout, avatar, title, matching the field declarations.
     */
    protected BaseTypingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPinnedConvBadge, LinearLayout rootLayout, CustomImageView sdvPinnedConvAvatar, EmojiTextViewTyping tvPinnedConvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPinnedConvBadge = ivPinnedConvBadge;
        this.rootLayout = rootLayout;
        this.sdvPinnedConvAvatar = sdvPinnedConvAvatar;
        this.tvPinnedConvTitle = tvPinnedConvTitle;
    }
}
