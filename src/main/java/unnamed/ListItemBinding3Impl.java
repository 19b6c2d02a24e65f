/*
 * Binds a list item layout that declares no data variables. The constructor finds the image,
 * subtitle, title and divider views by id and hands them, with the root as container, to the base
 * class. The dirty-flag methods only track whether a rebind was requested, and the binding step
 * writes nothing to any view.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

/** Generated-style binding of layout list_item (no variables). */
public class ListItemBinding3Impl extends ListItemBinding3 {
    @Nullable
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Each value is a slot in the array that mapBindings returns; slot 0 holds the root
        // layout, which has no entry here.
        idToIndex.put(R.id.image, 1);
        idToIndex.put(R.id.subtitle, 2);
        idToIndex.put(R.id.title, 3);
        idToIndex.put(R.id.divider, 4);
    }

    public ListItemBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToIndex));
    }

    private ListItemBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomImageView) bindings[1], (RelativeLayout) bindings[0],
                (CustomTextView) bindings[2], (CustomTextView) bindings[3], (View) bindings[4]);
        // Clears the root's tag so it is not read as a binding tag; setRootTag then marks the root
        // with this binding.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 so the first pending-bindings check reports work and a rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id; nothing is stored because the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding step, so hasPendingBindings returns false
            // until invalidateAll sets the flag again.
            mDirtyFlags = 0;
        }
    }
}
