/*
 * Finds the root and nine views by id and passes them, cast to fixed types, to the
 * SearchListBinding constructor. It has no variables or observed fields. The rebind cycle only
 * moves a dirty flag: invalidateAll sets it and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public class FragmentSearchBinding extends SearchListBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 9 after the root in slot 0. For example, R.id.searchView maps to 3
        // and is cast to MaterialSearchView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameContainer, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.emptyImage, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.subtitleText, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    private long mDirtyFlags = -1;

    public FragmentSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine mapped ids, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast in the superclass parameter order. A view of another type under one of
        // these ids throws ClassCastException here, before any field is set.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (RecyclerView) bindings[2], (MaterialSearchView) bindings[3], (ImageView) bindings[4], (ProgressCircular) bindings[5], (ConstraintLayout) bindings[6], (CustomTextView) bindings[7], (CustomTextView) bindings[8], (View) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty and schedules a rebind, so hasPendingBindings is true until the first pass.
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
        // Accepts any id without storing the value, so no variable ever reaches executeBindings.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag, because there are no bound expressions.
            mDirtyFlags = 0;
        }
    }
}
