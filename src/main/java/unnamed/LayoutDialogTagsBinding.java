/*
 * Data-binding class for a dialog layout with an autocomplete tag field, a chip group and a submit
 * button. The public constructor maps the view tree once, passes the three child views to the base
 * class and keeps the root FrameLayout. The layout declares no variables, so setVariable returns
 * true for any id, executeBindings only clears the dirty flag and no field changes are observed.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomAutoCompleteTextView;
import com.pelbenix.messenger.components.CustomButton;
import com.google.android.material.chip.ChipGroup;

public class LayoutDialogTagsBinding extends LayoutDialogTagsBindingBase {

    /**
     * Gives each view id its slot in the array that mapBindings returns. Slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final FrameLayout rootLayout;

    static {
        viewIdMap.put(R.id.et_auto_complete_tag, 1);
        viewIdMap.put(R.id.btn_submit, 2);
        viewIdMap.put(R.id.chips_input, 3);
    }

    /**
     * -1 sets every bit, so a new binding counts as dirty; invalidateAll then sets it to the
     * single bit 1.
     */
    public long dirtyFlags = -1;

    public LayoutDialogTagsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // the views are mapped once and shared by the super constructor and the root field
    private LayoutDialogTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomButton) bindings[2], (ChipGroup) bindings[3],
                (CustomAutoCompleteTextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this lock, so pending-binding checks and
        // executeBindings see a consistent value.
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
