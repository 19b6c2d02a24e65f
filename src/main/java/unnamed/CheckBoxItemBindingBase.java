package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

/**
 * Data-binding base class holding the views of a layout with a CustomCheckBox, an image view, a
 * frame layout container and a title text view. Each view is exposed as a public non-null field.
 */
public abstract class CheckBoxItemBindingBase extends ViewDataBinding {

    @NonNull
    public final CustomCheckBox checkBox;

    @NonNull
    public final CustomImageView imageView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CustomTextView title;

    /**
     * The first three arguments go unchanged to ViewDataBinding. The four views are stored exactly
     * as passed, so a caller swapping arguments of the same type gets them in the wrong fields.
     */
    public CheckBoxItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                  CustomCheckBox checkBox, CustomImageView imageView, FrameLayout container, CustomTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.container = container;
        this.title = title;
    }
}
