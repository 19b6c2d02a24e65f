/*
 * Concrete binding with no variables: mapBindings collects three id-tagged views and slot 0 into a
 * four-slot array, the constructor hands them to LayoutBinding, and binding work only clears the
 * dirty flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;

/**
 * Binding of the group list layout (layout_7f0d00a8) that GroupListFragment inflates: the root
 * FrameLayout is the container, with the list and the empty view holding its text.
 */
public class GroupListLayoutBindingImpl extends LayoutBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0, passed on as the container, is
     * not listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * narrows it to bit 1 and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public GroupListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GroupListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (CustomTextView) bindings[3],
                (FrameLayout) bindings[0], (LinearLayout) bindings[2]);
        // The container's tag is cleared and the root is tagged with this binding before
        // invalidateAll asks for the first rebind.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access locks on this, so hasPendingBindings sees a consistent value while
        // invalidateAll or executeBindings writes it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
