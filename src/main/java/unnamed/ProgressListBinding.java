/*
 * Data binding for a search result layout with a progress view, a no-result text, a content frame
 * and a list, under a root FrameLayout. The root is kept here as rootLayout, and the other views
 * go to the superclass. With no variables, binding passes only clear the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public class ProgressListBinding extends ChatSearchLayout {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final FrameLayout rootLayout;

    static {
        // Slots 1 to 5 belong to these ids, and the root fills slot 0.
        sViewsWithIds.put(com.pelbenix.messenger.R.id.search_progress, 1);
        sViewsWithIds.put(com.pelbenix.messenger.R.id.noResultText, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(com.pelbenix.messenger.R.id.loadingTextView, 4);
        sViewsWithIds.put(com.pelbenix.messenger.R.id.serverConnectTextView, 5);
    }

    public ProgressListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 covers the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order: 4, 5, 3, 1, 2. The leading 0 is
        // the local field count.
        super(bindingComponent, root, 0, (ProgressCircular) bindings[4], (CustomTextView) bindings[5],
                (FrameLayout) bindings[3], (LinearLayout) bindings[1], (RecyclerView) bindings[2]);
        // The root is not passed up, so this class keeps it itself.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables.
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
        // Any variable id is reported as set, and nothing is stored.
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
            // Clearing the flags is the entire binding pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs before the constructor body, whose invalidateAll call sets the flags
     * to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
