/*
 * Base binding for a row with a title text, an icon and a divider; the subclass finds the three
 * views and passes them in.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ItemActionBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomImageView icon;

    @NonNull
    public final View divider;

    /**
     * _localFieldCount is the number of observable fields the binding watches, and it goes to
     * ViewDataBinding unchanged.
     */
    protected ItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView titleText, CustomImageView icon, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.divider = divider;
    }
}
