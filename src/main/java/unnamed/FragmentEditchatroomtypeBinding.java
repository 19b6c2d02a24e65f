/*
 * Data-binding class for a layout with a LinearLayout container and a RecyclerView. The public
 * constructor maps the root's views into a two-slot array, and the private one passes the slots to
 * the superclass, tags the root and marks everything dirty. With no variables or observed fields,
 * a binding pass only clears the dirty flag.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentEditchatroomtypeBinding extends ListContainerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id goes to slot 1, the RecyclerView; slot 0 is the container.
        sViewsWithIds.put(R.id.recyclerview_editchatroomtype_items, 1);
    }

    /**
     * Starts with all bits set, so bindings are pending even before invalidateAll sets it to 1;
     * zero means nothing is pending.
     */
    public long mDirtyFlags = -1L;

    public FragmentEditchatroomtypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        2,
                        null,
                        sViewsWithIds
                )
        );
    }

    // The bindings are mapped once and handed over before the super constructor runs
    private FragmentEditchatroomtypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (LinearLayout) bindings[0],
                (RecyclerView) bindings[1]
        );

        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object model, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, and nothing is stored.
        boolean result = true;
        return result;
    }
}
