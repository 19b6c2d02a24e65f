/*
 * Binding for a card layout whose views are found by id, cast into an eleven-slot array and handed
 * to BaseBinding. No variables or observable fields are bound, so a rebind only changes
 * dirtyFlags. The constructor always ends with invalidateAll, which sets the flag and requests a
 * rebind. executeBindings then clears the flag, and hasPendingBindings reports true until that
 * happens.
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

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomSpinner;
import com.pelbenix.messenger.components.CustomTextView;

public class ChatSearchBinding extends BaseBinding {

    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is not
     * listed here and is read as the CardView, so the array is sized 11 to hold slots 0 through
     * 10.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();


    static {
        viewIdMap.put(R.id.sdv_avatar, 1);
        viewIdMap.put(R.id.tv_username, 2);
        viewIdMap.put(R.id.barrier1, 3);
        viewIdMap.put(R.id.tv_title, 4);
        viewIdMap.put(R.id.barrier2, 5);
        viewIdMap.put(R.id.input_Money, 6);
        viewIdMap.put(R.id.cl_currency, 7);
        viewIdMap.put(R.id.tv_currency_label, 8);
        viewIdMap.put(R.id.spinner_currency, 9);
        viewIdMap.put(R.id.input_Description, 10);
    }

    /**
     * Starts at -1 (all bits set) and is reset to 1 by the constructor's invalidateAll call; any
     * non-zero value means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public ChatSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    /**
     * The casts follow the slot numbers in viewIdMap, so a slot changed there must be matched here
     * or a cast meets the wrong view type.
     */
    private ChatSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindViews) {
        super(bindingComponent, root, 0,
                (Barrier) bindViews[3],
                (Barrier) bindViews[5],
                (CardView) bindViews[0],
                (ConstraintLayout) bindViews[7],
                (CustomEditText) bindViews[10],
                (CustomEditText) bindViews[6],
                (CustomImageView) bindViews[1],
                (CustomSpinner) bindViews[9],
                (CustomTextView) bindViews[8],
                (CustomTextView) bindViews[4],
                (CustomTextView) bindViews[2]);
        this.fakeFrame.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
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
