/*
 * Data binding for an option-bar row. A static table maps eight view ids to binding slots,
 * mapBindings fills those slots from the root view, and the views go to the
 * ComposeOptionbarBinding constructor. Because no variables or observable fields are bound, the
 * dirty flag only records whether a rebind is pending; executeBindings clears it without touching
 * any view.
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

import com.pelbenix.messenger.components.CustomTextView;

public class ListRowBinding extends ComposeOptionbarBinding {

    /**
     * Slot 0 is kept for the root layout, so the view ids take slots 1 through 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.icon_back, 1);
        sparseIntArray.put(R.id.icon_counter, 2);
        sparseIntArray.put(R.id.icon_reply, 3);
        sparseIntArray.put(R.id.icon_copy, 4);
        sparseIntArray.put(R.id.ic_forward_quote, 5);
        sparseIntArray.put(R.id.ic_forward, 6);
        sparseIntArray.put(R.id.icon_delete, 7);
        sparseIntArray.put(R.id.divider_option_bar, 8);
    }

    public ListRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 9 slots: the root plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null,
                sViewsWithIds));
    }

    private ListRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order, not by index. For example, slot 8
        // (divider_option_bar) comes first and slot 1 (icon_back) comes fourth.
        super(bindingComponent, root, 0
                , (View) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (CustomTextView) bindings[2], (ImageView) bindings[7]
                , (ImageView) bindings[3]
        );
        // All bits are set until invalidateAll, called below, narrows the flags to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag tags the root view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag in use, so any pending work makes the flags nonzero.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id, stores nothing and reports success.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags, which ends the pending state that hasPendingBindings reports.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a change never asks for a rebind.
        return false;
    }

}
