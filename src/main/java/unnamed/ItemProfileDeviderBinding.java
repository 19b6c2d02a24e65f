/*
 * Binding whose only mapped view is its root ConstraintLayout, passed on to MediaViewerBinding.
 * Its rebind cycle, like the card binding's, only sets and clears a single dirty flag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemProfileDeviderBinding extends MediaViewerBinding {

    // variables
    public long dirtyFlags = -1;

    public ItemProfileDeviderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // A size of 1 with no id map makes mapBindings return just the root, in slot 0.
        super(bindingComponent, root, 0,

            ((ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]));
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
