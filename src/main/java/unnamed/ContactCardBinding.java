/*
 * Binds a card layout. mapBindings walks the root view once and fills an 11-slot array: the root
 * card goes at index 0 and each view in viewIdMap goes at its mapped index. The private
 * constructor casts those slots into the superclass fields. No variables or observable fields are
 * bound, so the overrides only track dirtyFlags, which invalidateAll sets to 0x1 and
 * executeBindings clears to 0.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class ContactCardBinding extends FragmentThirdBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending until it is first reset.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 0 belongs to the root card and is not in the map. Ten mapped views plus the root
        // make the 11 passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.SDV_Avatar, 1);
        viewIdMap.put(R.id.barrier1, 2);
        viewIdMap.put(R.id.tv_username_label, 3);
        viewIdMap.put(R.id.tv_username, 4);
        viewIdMap.put(R.id.cl_amount, 5);
        viewIdMap.put(R.id.tv_amount_label, 6);
        viewIdMap.put(R.id.tv_amount, 7);
        viewIdMap.put(R.id.divider, 8);
        viewIdMap.put(R.id.tv_desc_label, 9);
        viewIdMap.put(R.id.tv_description, 10);
    }

    public ContactCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ContactCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. For
        // example, slot 0 (the card) is passed third and slot 3 (the username label) is passed
        // last. A wrong position throws ClassCastException, or silently swaps two text views.
        super(bindingComponent, root, 0,
                (CustomImageView) bindings[1],
                (Barrier) bindings[2],
                (CardView) bindings[0],
                (ConstraintLayout) bindings[5],
                (View) bindings[8],
                (CustomTextView) bindings[7],
                (CustomTextView) bindings[6],
                (CustomTextView) bindings[9],
                (CustomTextView) bindings[10],
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[3]);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
