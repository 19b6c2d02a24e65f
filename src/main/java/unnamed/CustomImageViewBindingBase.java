/*
 * Base for data bindings whose layout holds one CustomImageView; the generated subclass finds that
 * view and passes it to the constructor, which fixes it for the binding's lifetime.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;

public abstract class CustomImageViewBindingBase extends ViewDataBinding {
    @NonNull
    public final CustomImageView imageSimpleDraweeView;

    protected CustomImageViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView imageSimpleDraweeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageSimpleDraweeView = imageSimpleDraweeView;
    }
}
