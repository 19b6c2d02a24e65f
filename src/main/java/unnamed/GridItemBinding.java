/*
 * Binding for a grid item layout with no bound variables: it maps three child views by id and
 * keeps a dirty flag that executeBindings only clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;

/**
 * Binding of layout/grid_item.xml: the views the code looks up, by id.
 */
public class GridItemBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot in the bindings array; slot 0 is the root, so 4 slots are
        // requested below.
        sViewsWithIds.put(R.id.itemLayout, 1);
        sViewsWithIds.put(R.id.actionButton, 2);
        sViewsWithIds.put(R.id.titleText, 3);
    }

    @NonNull
    public final android.widget.LinearLayout itemLayout;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton actionButton;
    @NonNull
    public final android.widget.TextView titleText;

    public GridItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.actionButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.titleText = (android.widget.TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks a full rebind; requestRebind then schedules executeBindings.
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
        // There are no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a run only clears the pending flags, and hasPendingBindings
        // becomes false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll lowers it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
