/*
 * Data binding for a list row with four mapped views: avatar, content, name and subtitle. The
 * views go to ListItemBinding. The layout has no variables, so a rebind only clears the dirty
 * flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class RowBlackListBinding extends ListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here must match the indexes the private constructor reads. Slot 0 is
        // kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarView, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.nameView, 3);
        sViewsWithIds.put(R.id.subtitleView, 4);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to bit 0 alone.
     */
    private long mDirtyFlags = -1;

    public RowBlackListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RowBlackListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in that slot, and the order must match the base
        // constructor's parameters: avatar, content, name, subtitle.
        super(bindingComponent, root, 0, (CustomImageView) bindings[1], (RelativeLayout) bindings[2], (CustomTextView) bindings[3], (CustomTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be looked up from
        // the view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first binding pass is scheduled.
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
        // Every variable id is reported as accepted, though none is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending flag that hasPendingBindings
            // reads.
            mDirtyFlags = 0;
        }
    }
}
