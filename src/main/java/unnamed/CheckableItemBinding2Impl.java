package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomTextView;

public class CheckableItemBinding2Impl extends CheckableItemBinding2 {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the view's slot in the array that mapBindings fills; slot 0 is the root,
        // which is why four slots are asked for.
        sViewsWithIds.put(R.id.checkBox, 1);
        sViewsWithIds.put(R.id.primaryText, 2);
        sViewsWithIds.put(R.id.secondaryText, 3);
    }

    /**
     * All bits are set at start, so the binding counts as pending until executeBindings first
     * clears the flag.
     */
    private long mDirtyFlags = -1;

    public CheckableItemBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CheckableItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomCheckBox) bindings[1], (CustomTextView) bindings[2], (CustomTextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which schedules the first bind pass.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as handled, but nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind step; no view is written here.
            mDirtyFlags = 0;
        }
    }
}
