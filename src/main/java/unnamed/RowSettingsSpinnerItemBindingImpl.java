/*
 * Fills RowSettingsSpinnerItemBinding's four view fields from a five-slot binding array and binds
 * no variables. The constructor maps the views by id, hands slots 1 to 4 to the superclass, clears
 * the root's tag and calls invalidateAll to schedule a pass. executeBindings only zeroes the dirty
 * flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.R;

public class RowSettingsSpinnerItemBindingImpl extends RowSettingsSpinnerItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's value is its slot; slot 0 is the root, so mapBindings is sized 5, one more
        // than the four entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fontTitle, 1);
        sViewsWithIds.put(R.id.fontSpinner, 2);
        sViewsWithIds.put(R.id.downloadButton, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
    }

    /**
     * -1 marks every bit dirty; the constructor replaces it with 1 and the first executeBindings
     * with 0.
     */
    private long mDirtyFlags = -1;

    public RowSettingsSpinnerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RowSettingsSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomTextView) bindings[1], (AppCompatSpinner) bindings[2], (CustomTextView) bindings[3], (ProgressBar) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
