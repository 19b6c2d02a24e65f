/*
 * Data binding for a row layout that binds no variables: it maps five views plus the root into a
 * bindings array and passes them to the checkable base class. mDirtyFlags records whether a rebind
 * is pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.gallery_picker.components.CheckBox;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.ProgressDownload;

public class RowMediaExploreFileBinding extends CheckableItemBindingBase {

    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.divider, 1);
        VIEW_IDS.put(R.id.progressDownload, 2);
        VIEW_IDS.put(R.id.chkMediaExplore, 3);
        VIEW_IDS.put(R.id.lblMediaExploreAudioName, 4);
        VIEW_IDS.put(R.id.lblMediaExploreAudioDetail, 5);
    }

    public RowMediaExploreFileBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array size 6 covers the root at slot 0 plus the five slots filled from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts)null, RowMediaExploreFileBinding.VIEW_IDS));
    }

    private RowMediaExploreFileBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[3], (View) bindings[1], (CustomTextView) bindings[5], (CustomTextView) bindings[4], (ConstraintLayout) bindings[0], (ProgressDownload) bindings[2]);
        // A value of -1 marks every bit dirty; invalidateAll below then sets the flags to 1 and
        // requests the first rebind.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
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
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableIndex, @Nullable final Object variable) {
        return true;
    }
}
