/*
 * Data binding for a layout with a card, a RecyclerView and a button under a root LinearLayout.
 * mapBindings locates the views through sViewsWithIds, and the superclass keeps them as fields.
 * The layout declares no variables, so a binding pass does nothing except clear the dirty flags.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomButton;

public class CardButtonBinding extends ActivityCacheSettingBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 holds the root, so it has
     * no entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.folder_list, 2);
        sViewsWithIds.put(R.id.btnClear, 3);
    }

    public CardButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 covers the root plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CardButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order: button 3, card
        // 1, list 2, root 0. The 0 before them is the local field count.
        super(bindingComponent, root, 0, (CustomButton) bindings[3], (CardView) bindings[1],
                (RecyclerView) bindings[2], (LinearLayout) bindings[0]);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because there are no variables to track separately.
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
        // Accepts any variable id and reports it as set without storing anything.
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
            // With no expressions to evaluate, executing only clears the flags, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run before the constructor body, so this all-ones start value is replaced
     * by 0x1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
