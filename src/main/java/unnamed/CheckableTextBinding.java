/*
 * Data binding for a layout made of a ConstraintLayout root holding a check box and a title text
 * view, with no variables or observable fields to bind. The public constructor asks mapBindings to
 * fill a three-slot array: slot 0 is the root, and the ids in sViewsWithIds go to slots 1 and 2.
 * The private constructor passes those two views to the superclass and then starts a rebind. Dirty
 * tracking is a single long, guarded by the instance lock: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomTextView;

public class CheckableTextBinding extends CheckableTitleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its index in the array built by mapBindings; the private
        // constructor casts slots 1 and 2 to the check box and title types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_check, 1);
        sViewsWithIds.put(R.id.item_title, 2);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts nonzero, so hasPendingBindings reports a pending binding until executeBindings first
     * runs.
     */
    public long dirtyFlags = -1L;

    public CheckableTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CheckableTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero local fields is why onFieldChange never receives a field to handle.
        super(bindingComponent, root, 0, (CustomCheckBox) bindings[1], (CustomTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the synchronized block, so the rebind request does not hold the binding's
        // lock.
        requestRebind();
    }

    /**
     * When the dirtyFlags value is 0, then it means that there is no pending binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * This layout has no variables; every variable is reported as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so no change is ever treated as requiring a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so executing only clears the pending flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
