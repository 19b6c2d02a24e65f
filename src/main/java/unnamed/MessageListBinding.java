/*
 * Binds a five-slot list layout that has no variables, includes or observed fields. mapBindings
 * puts the root in slot 0 and the four views from sViewsWithIds in slots 1 to 4, and the
 * constructor hands all five to the base class. mDirtyFlags is the only state: invalidateAll sets
 * it to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MessageListBinding extends BaseMessageListBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public MessageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing null for includes means no included layouts. The count of 5 covers the root plus
        // four views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (FrameLayout)bindings[4], (LinearLayout)bindings[1], (RecyclerView)bindings[3], (FrameLayout)bindings[0], (SwipeRefreshLayout)bindings[2]);
        // Clears the tag this view carried for mapBindings once it is resolved.
        this.loadingContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change reports no change.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 here must match the indices the constructor reads, and stay below the count
        // of 5.
        sViewsWithIds.put(R.id.layoutParent, 1);
        sViewsWithIds.put(R.id.nearBySwipeRefresh, 2);
        sViewsWithIds.put(R.id.nearBYRecyclerView, 3);
        sViewsWithIds.put(R.id.frameContent, 4);
    }
}
