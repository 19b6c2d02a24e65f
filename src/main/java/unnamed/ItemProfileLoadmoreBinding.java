/*
 * Builds a footer binding for a load-more row. mapBindings collects the root and four id-tagged
 * views into a five-slot array, and the private constructor casts slots 1 to 4 and hands them, in
 * slot order, to ItemFooterBinding's constructor. With no variables, the rest only sets, clears
 * and reads mDirtyFlags under the binding's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class ItemProfileLoadmoreBinding extends ItemFooterBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.root is a child's id and takes slot 1; the inflated root itself always sits in slot
        // 0.
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.loadingView2, 3);
        sViewsWithIds.put(R.id.messageView, 4);
    }

    private long mDirtyFlags = -1;

    public ItemProfileLoadmoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the four mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemProfileLoadmoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot order above. loadingView is cast to CustomImageView, while
        // loadingView2 and messageView are cast to CustomTextView.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (CustomImageView) bindings[2], (CustomTextView) bindings[3], (CustomTextView) bindings[4]);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
}
