/*
 * Connects an inflated layout's views to the fields of its generated binding base class and tracks
 * whether a rebind is pending. The static table gives each of fourteen view ids a slot from 1 to
 * 14, with slot 0 left for the root, and the constructor passes the fifteen-slot array from
 * mapBindings to the superclass. The dirty state is one long flag word, guarded by the instance
 * lock: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutBindingImpl extends WallpaperFragmentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number must match the array index the private constructor casts. A mismatch
        // puts a view into the wrong field and can throw ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ab, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.search_layout, 3);
        sViewsWithIds.put(R.id.cancel_icon, 4);
        sViewsWithIds.put(R.id.clear, 5);
        sViewsWithIds.put(R.id.menu, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.searchTab, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.toolbar2, 10);
        sViewsWithIds.put(R.id.toolbar3, 11);
        sViewsWithIds.put(R.id.selected_count, 12);
        sViewsWithIds.put(R.id.back2, 13);
        sViewsWithIds.put(R.id.facebook_fs_header, 14);
    }

    public LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 15 covers the root at index 0 plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelbenix.messenger.components.CustomTextView) bindings[13]
                , (android.view.View) bindings[12]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (com.pelbenix.messenger.components.CustomImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (com.pelbenix.messenger.view.MainViewPager) bindings[9]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.pelbenix.messenger.materialSearchView.MaterialSearchView) bindings[8]
                , (com.pelbenix.messenger.components.CustomTextView) bindings[11]
                , (android.widget.LinearLayout) bindings[6]
                , (com.pelbenix.messenger.components.CustomTextView) bindings[3]
                , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[7]
                );
        this.firstRelativeLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty word so that hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The word is overwritten rather than ORed, because executeBindings only clears it and
            // never checks which bits are set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, so every variable counts as handled.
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
            // Clearing the flags is the whole rebind, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    // -1 marks every binding as dirty until the first rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
