/*
 * Data-binding class for a category row: a drag icon, a name text, a delete area and its delete
 * icon. The views are mapped once, the four child views go to the base class, and the root
 * LinearLayout is kept. There are no variables, so setVariable returns true for any id, rebinding
 * only resets the dirty flag and onFieldChange never reports a change.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

public class RowCategoriesListBinding extends RowCategoriesListBaseBinding {

    /**
     * Gives each child view id its slot in the mapped array; slot 0 is the row's root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.ivOrder, 1);
        viewIdMap.put(R.id.tvCategoryName, 2);
        viewIdMap.put(R.id.llDeleteCategory, 3);
        viewIdMap.put(R.id.iv_delete, 4);
    }

    /**
     * All bits set at construction; invalidateAll in the constructor sets it to 1.
     */
    public long dirtyFlags = -1;

    public RowCategoriesListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // the views are mapped once and shared by the super constructor and the root field
    private RowCategoriesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the base constructor expects, not in slot order: 4, 1,
        // 3, 2.
        super(bindingComponent, root, 0, (ImageView) bindings[4],
                (ImageView) bindings[1],
                (LinearLayout) bindings[3],
                (EmojiTextViewUnparsed) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that hasPendingBindings and executeBindings also use.
            dirtyFlags = 0x1L;
        }
        // Schedules a rebind that runs executeBindings, which only clears the flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
