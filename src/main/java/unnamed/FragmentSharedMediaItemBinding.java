/*
 * Data binding class for the shared-media list screen. mapBindings collects the root
 * ConstraintLayout, a RecyclerView and an empty-state text into a 3-slot array. The root is found
 * by its tag, and the other two come from the id table. There are no variables or expressions, so
 * the binding only tracks a pending-rebind flag. invalidateAll sets the flag, and executeBindings
 * clears it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;

public class FragmentSharedMediaItemBinding extends RecyclerListBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 0 is missing from this table because mapBindings fills it from the root view's
        // binding tag.
        viewIds.put(R.id.recyclerView, 1);
        viewIds.put(R.id.tv_no_media, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentSharedMediaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 3 because the highest slot is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private FragmentSharedMediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((ConstraintLayout)bindings[0]), ((RecyclerView)bindings[1]), ((CustomTextView)bindings[2]));
        // Clears the root's binding tag after mapBindings has used it to find slot 0.
        this.rootLayout.setTag(null);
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
        // Returns true for every id without storing anything, since this binding has no variables.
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
