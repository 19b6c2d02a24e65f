/*
 * Abstract data binding that keeps an avatar, title, divider and container as final fields;
 * InviteRowBindingImpl supplies them from the inflated layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

/** Binding of layout invite_row: an invite row of ItemList. */
public abstract class InviteRowBinding extends ViewDataBinding {
    @NonNull
    public final CustomImageView avatar;
    @NonNull
    public final CustomTextView title;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout container;

    /**
     * This constructor is public, and its values go to ViewDataBinding and to the fields exactly
     * as given.
     */
    public InviteRowBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView avatar, CustomTextView title, View divider, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.title = title;
        this.divider = divider;
        this.container = container;
    }
}
