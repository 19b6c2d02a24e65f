/*
 * Data binding class for a video progress layout: a LinearLayout root with one ProgressBar and no
 * bound variables. The constructor maps two slots, hands both views to the superclass and marks
 * the binding dirty. mDirtyFlags is set by invalidateAll, which also requests a rebind, tested by
 * hasPendingBindings and cleared by executeBindings, which changes no view.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class VideoProgressBinding extends ProgressLayoutBinding  {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The bar is found by the platform id android.R.id.progress and placed in slot 1, after
        // the root in slot 0, so the count is 2.
        sViewsWithIds.put(android.R.id.progress, 1);
    }
    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll sets the flags to 1.
     */
    public long mDirtyFlags = -1L;

    public VideoProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private VideoProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // The container's tag is cleared after mapping and before setRootTag attaches this binding
        // to the root.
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
        // Any variable id is reported as set, although none is stored.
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
}
