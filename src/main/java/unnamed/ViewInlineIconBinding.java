/*
 * Data binding for a layout whose root LinearLayout holds an image view and a progress view; it
 * passes both to the progress base class and binds no variables. invalidateAll sets mDirtyFlags to
 * 1 and requests a rebind, executeBindings resets it to 0 and hasPendingBindings reports whether
 * it is nonzero, all under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.work.R;

import com.pelbenix.messenger.components.ProgressCircular;

public class ViewInlineIconBinding extends ProgressItemBindingBase {

    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView0;

    static {
        // Slots 1 and 2 of the bindings array; slot 0 is the root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.icon, 1);
        VIEW_IDS.put(R.id.progressBar, 2);
    }
    
    public ViewInlineIconBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Array size 3 is the root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, ViewInlineIconBinding.VIEW_IDS));
    }

    private ViewInlineIconBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (ProgressCircular)bindings[2]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so no change ever forces a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableIndex, @Nullable final Object variable) {
        return true;
    }
}
