/*
 * Binds the update prompt layout. The constructor finds two buttons, a scroll view and three text
 * views, passes them to UpdateDialogBinding, clears the root's tag and marks one pending rebind.
 * No variables are bound, so executeBindings only resets the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomTextView;

public class DialogUpdateAppBinding extends UpdateDialogBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to array slots 1 to 6. mapBindings is asked for seven slots because slot 0
        // holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primaryButton, 1);
        sViewsWithIds.put(R.id.secondaryButton, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.messageView, 5);
        sViewsWithIds.put(R.id.footerView, 6);
    }

    /**
     * The value -1 sets every bit until the constructor's invalidateAll narrows it to 1. A value
     * of 0 means nothing is pending.
     */
    private long mDirtyFlags = -1;

    public DialogUpdateAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogUpdateAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides each cast: slots 1 and 2 must be CustomButton, slot 3 a ScrollView,
        // and slots 4 to 6 CustomTextView, or the cast throws ClassCastException.
        super(bindingComponent, root, 0, (CustomButton) bindings[1], (CustomButton) bindings[2], (ScrollView) bindings[3], (CustomTextView) bindings[4], (CustomTextView) bindings[5], (CustomTextView) bindings[6]);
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
        // Returns true for any id, yet stores nothing.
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
