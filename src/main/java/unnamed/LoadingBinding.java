/*
 * Data binding for a loading layout whose only mapped child is a loading indicator inside a root
 * FrameLayout. No variables are bound, so the dirty flag just tracks whether a rebind is pending.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.view.aviLoading.AVLoadingIndicatorView;

public class LoadingBinding extends DialogStreamBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout rootLayout;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.avi, 1);
    }

    public LoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the indicator at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null,
                sViewsWithIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AVLoadingIndicatorView) bindings[1]
        );
        // Starts fully dirty; the invalidateAll call at the end of the constructor then sets the
        // flags to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared here and the binding is attached through setRootTag next.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value makes hasPendingBindings report true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id while storing nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flags without touching the views, since no bound expressions exist.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so it always returns false.
        return false;
    }

}
