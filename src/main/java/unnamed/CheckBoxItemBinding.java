/*
 * Data-binding base class holding the views of a layout with a check box, an image view and a
 * frame layout container. The constructor passes the binding component, root view and local field
 * count to ViewDataBinding and stores the three views in public non-null fields for callers to
 * reach directly.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.gallery_picker.components.CheckBox;
import com.pelbenix.messenger.components.CustomImageView;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final CustomImageView imageView;

    @NonNull
    public final FrameLayout container;

    public CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CheckBox checkBox, CustomImageView imageView, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.container = container;
    }
}
