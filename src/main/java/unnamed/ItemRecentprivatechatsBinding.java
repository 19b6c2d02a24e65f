/*
 * Builds a row binding on top of RowViewBinding. mapBindings collects the root and five id-tagged
 * views into a six-slot array, and the private constructor casts slots 1 to 5 and passes them up
 * in slot order. No variables or observed fields exist, so rebinding only sets and clears one
 * dirty flag under the binding's own lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomTextView;

public class ItemRecentprivatechatsBinding extends RowViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow insertion order. For example, R.id.icon is slot 1 and is cast to
        // AppCompatImageView, and R.id.divider is slot 5 as a plain View.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.rowContainer, 2); // not "container": the edit screen opens its sub-screens in its view of that id, which a row of its list must not be
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    private long mDirtyFlags = -1;

    public ItemRecentprivatechatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the five mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemRecentprivatechatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to ConstraintLayout, so the view with id rowContainer in the layout must
        // be that type, or the cast fails when the row is created.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[2], (CustomTextView) bindings[3], (CustomTextView) bindings[4], (View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, after the superclass holds every view, and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all this pass does, since no expression writes into the views.
            mDirtyFlags = 0;
        }
    }
}
