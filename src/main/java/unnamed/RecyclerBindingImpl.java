/*
 * Data binding for a layout whose only bound view, besides the root, is a RecyclerView. It has no
 * variables and no observed fields, so binding only clears the dirty flag. The constructor maps
 * the views, marks everything dirty and requests a rebind; once executeBindings has run,
 * hasPendingBindings reports false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.R;

public class RecyclerBindingImpl extends RecyclerBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with R.id.recyclerView lands at index 1 of the bindings array; the root takes
        // index 0.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    /**
     * Starting at -1, with every bit set, makes the binding count as pending even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of slots: the root at 0 and the recycler at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // The root's tag has just been cleared, and setRootTag now stores this binding on it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, because the layout has no variables.
            mDirtyFlags = 1L;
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
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so a flag set on another
        // thread isn't lost in the middle of a check.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
