/*
 * Abstract data-binding base that adds nothing to ViewDataBinding; it passes the binding
 * component, root view and local field count straight up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding  extends ViewDataBinding{

    public BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
