/*
 * Abstract data-binding holder for a row held in a linear container with an avatar, a badge image
 * and a name label; it stores the four views handed to its constructor, and BaseItemBindingBImpl
 * supplies them from the inflated layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class BaseItemBindingB extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final CustomImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final CustomTextView nameView;

    /**
     * Only the binding component, root and observed-field count reach ViewDataBinding; the views
     * are kept exactly as passed.
     */
    protected BaseItemBindingB(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemContainer, CustomImageView avatarView, ImageView badgeView, CustomTextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.nameView = nameView;
    }
}
