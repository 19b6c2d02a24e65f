/*
 * Binds a layout holding only a MaterialProgressBar. It has no variables or observed fields, so
 * its binding work is limited to tracking one dirty flag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.gallery_profile.MaterialProgressBar;

public class FooterViewBinding extends ProgressBarBinding {
    /**
     * The flag starts at -1, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public FooterViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (MaterialProgressBar) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // Clearing the view and root tags after mapping matches what generated bindings do, so the
        // layout tags are not mistaken for user tags later.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * There are no variables to apply, so executing the bindings only clears the flag that
     * invalidateAll set.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id and value are reported as accepted, yet nothing is stored.
        return true;
    }
}
