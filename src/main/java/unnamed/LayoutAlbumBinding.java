/*
 * Binds an album item layout that has five child views and declares no data variables. The view-id
 * table gives each child a slot, mapBindings fills the slots from the inflated view, and the
 * constructor passes the slots to the superclass and keeps slot 0 as the root layout. The only
 * state is a dirty-flag word. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class LayoutAlbumBinding extends PageItemBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot numbers index the array that mapBindings returns. Slot 0 is reserved for the root,
        // so the children take slots 1 to 5.
        viewIdMap.put(R.id.item_img, 1);
        viewIdMap.put(R.id.item_selected, 2);
        viewIdMap.put(R.id.item_title, 3);
        viewIdMap.put(R.id.item_size, 4);
        viewIdMap.put(R.id.item_checked, 5);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor narrows it to 1 through invalidateAll.
     */
    public long dirtyFlags = -1;

    public LayoutAlbumBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // A size of 6 covers root slot 0 plus the five mapped child slots.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, viewIdMap));
    }

    private LayoutAlbumBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // The superclass takes the slots in its own argument order (2, 5, 1, 4, 3), not in slot
        // order.
        super(component, view, 0, (CustomImageView) bindings[2], (ImageView) bindings[5], (RelativeLayout) bindings[1], (CustomTextView) bindings[4], (CustomTextView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The flag is set under the lock, but the rebind is requested outside it.
        this.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object,
                                 int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id without storing the value.
        return true;
    }
}
