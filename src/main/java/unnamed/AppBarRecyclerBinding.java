/*
 * Data-binding class for a layout holding a coordinator, app bar, collapsing toolbar, toolbar,
 * list and frame container, all passed to the ContactsListBinding constructor as typed views. The
 * static id table tells mapBindings which slot each view goes into. The private constructor casts
 * those slots, and the public one runs the mapping. The layout declares no variables, so the
 * dirty-flag cycle only marks the binding stale in invalidateAll and clears it in executeBindings.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class AppBarRecyclerBinding extends ContactsListBinding  {

    /**
     * Maps each view id to its slot in the seven-entry array from mapBindings; slot 0 is not in
     * the table and is cast to ConstraintLayout below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorlayout_profilefragment_parent, 1);
        sViewsWithIds.put(R.id.appbarlayout_profilefragment_appbar, 2);
        sViewsWithIds.put(R.id.collapsinglayout_profilefragment_toolabrparent, 3);
        sViewsWithIds.put(R.id.toolbar_profilefragment_toolbar, 4);
        sViewsWithIds.put(R.id.recyclereview_prifle_items, 5);
        sViewsWithIds.put(R.id.framelayout_profilefragment_fragmentcontainer, 6);
    }

    public AppBarRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * Each cast must match the slot given in sViewsWithIds, or inflation throws
     * ClassCastException.
     */
    private AppBarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[2]
                , (CollapsingToolbarLayout) bindings[3]
                , (CoordinatorLayout) bindings[1]
                , (FrameLayout) bindings[6]
                , (RecyclerView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (Toolbar) bindings[4]
        );
        // Clears the tag on the root layout once the views have been mapped.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that a first executeBindings pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, since the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 and
     * executeBindings resets it to 0, which is what hasPendingBindings reads.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
