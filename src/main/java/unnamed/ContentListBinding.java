/*
 * Binds a layout made of a ConstraintLayout root and a RecyclerView with the common_list_rv id,
 * exposing both through the superclass fields. The layout has no variables, so a rebind only
 * clears the dirty flag and setVariable accepts any id without storing the value.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ContentListBinding extends FragmentGalleryProfileDetailBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, is set to 1 by the constructor's invalidateAll and is cleared to 0 by
     * executeBindings; hasPendingBindings is true while it is non-zero.
     */
    public long pendingFlags = -1L;

    static {
        // Gives the list view slot 1 of the two bound views; the root takes slot 0.
        viewIdMap.put(R.id.common_list_rv, 1);
    }

    public ContentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private ContentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots from mapBindings: index 1 is the list and index 0 the root container, whose tag is
        // cleared after mapping.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (ConstraintLayout) bindings[0]);
        this.container.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
         return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
