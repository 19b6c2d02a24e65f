/*
 * Base binding for a checkable row: title text, icon, divider and checkbox, all stored by the
 * constructor for the subclass that looks them up.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ItemCheckBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomImageView icon;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomCheckBox checkBox;

    /**
     * The first three arguments go to ViewDataBinding; the four views follow in the order title,
     * icon, divider, checkbox.
     */
    protected ItemCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView titleText, CustomImageView icon, View divider, CustomCheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.divider = divider;
        this.checkBox = checkBox;
    }
}
