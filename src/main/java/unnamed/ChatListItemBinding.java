/*
 * Data-binding base for one chat list row, holding its seven non-null views: avatar, background
 * and icon images, name, title and time texts, and a divider. ChatListItemBindingImpl finds the
 * views, and the protected constructor stores them. The binding component, root and local field
 * count go up to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ChatListItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomImageView avatarView;

    @NonNull
    public final ImageView backgroundView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CustomTextView nameView;

    @NonNull
    public final CustomTextView titleView;

    @NonNull
    public final CustomTextView timeView;

    @NonNull
    public final View dividerView;

    /**
     * Stores each view as given; the caller decides which found view fills which field.
     */
    protected ChatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView avatarView, ImageView backgroundView, ImageView iconView, CustomTextView nameView, CustomTextView titleView, CustomTextView timeView, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.backgroundView = backgroundView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.titleView = titleView;
        this.timeView = timeView;
        this.dividerView = dividerView;
    }
}
