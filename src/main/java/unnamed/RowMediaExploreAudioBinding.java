/*
 * Data binding class for a media explorer audio row holding a checkbox, a divider, a download
 * progress view and three text views, with no bound variables. The constructor maps the inflated
 * views into seven slots, casts each to its widget type for the superclass, and marks the binding
 * dirty. mDirtyFlags is the only state: invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings resets it to 0 without
 * updating any view.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.gallery_picker.components.CheckBox;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.ProgressDownload;

public class RowMediaExploreAudioBinding extends DownloadItemBinding  {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its slot in the bindings array. Slot 0 is the
        // ConstraintLayout root passed to the superclass, so these six ids fill slots 1 to 6 and
        // mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.progressDownload, 2);
        sViewsWithIds.put(R.id.chkMediaExplore, 3);
        sViewsWithIds.put(R.id.lblMediaExploreAudioName, 4);
        sViewsWithIds.put(R.id.lblMediaExploreAudioDetail, 5);
        sViewsWithIds.put(R.id.lblMediaExploreAudioTimeSize, 6);
    }
    /**
     * -1 marks every bit dirty from construction until invalidateAll replaces it with the single
     * bit 1.
     */
    public long mDirtyFlags = -1L;

    public RowMediaExploreAudioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RowMediaExploreAudioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[3]
                , (View) bindings[1]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[4]
                , (CustomTextView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ProgressDownload) bindings[2]
        );
        // Clears the root container's tag once mapping has read it, before setRootTag links the
        // root view to this binding.
        this.container.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, even though the binding keeps no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty state; no view is updated, so a rebind changes nothing on screen.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
