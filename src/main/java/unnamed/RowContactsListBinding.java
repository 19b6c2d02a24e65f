package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

/**
 * Data binding for a list item with a title, name and phone view and no variables.
 */
public class RowContactsListBinding extends ViewDataBindingBase {
    @Nullable
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        idToIndex.put(R.id.titleSearch, 1);
        idToIndex.put(R.id.name, 2);
        idToIndex.put(R.id.phone, 3);
    }

    public RowContactsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idToIndex));
    }

    private RowContactsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order here must match the slots given in idToIndex.
        super(bindingComponent, root, 0, (CustomTextView) bindings[2],
                (CustomTextView) bindings[3],
                (RelativeLayout) bindings[0],
                (CustomImageView) bindings[1]);
        this.container.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only dirty flag, so any invalidation means a full rebind.
            mDirtyFlags = 0x1L;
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
        switch (variableId) {
            default:
                // Accepts every variable id, since this layout binds none.
                return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so executing only clears the dirty flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
