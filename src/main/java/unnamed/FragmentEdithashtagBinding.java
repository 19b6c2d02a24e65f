/*
 * Binds a layout with an input field, an add button, a chip group and two text views to typed
 * fields, with no bound expressions. mapBindings fills a 7-slot array, with slot 0 the root
 * LinearLayout and slots 1 to 6 the ids in viewIdMap. The private constructor hands the slots to
 * the superclass, and dirtyFlags records whether a rebind is pending between invalidateAll and
 * executeBindings.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomAutoCompleteTextView;
import com.pelbenix.messenger.components.CustomMaterialButton;
import com.pelbenix.messenger.components.CustomTextView;
import com.google.android.material.chip.ChipGroup;

public class FragmentEdithashtagBinding extends ChipInputBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.constraintlayout_edithashtag_parent, 1);
        viewIdMap.put(R.id.textview_edithashtag_title, 2);
        viewIdMap.put(R.id.edittext_edithashtag_input, 3);
        viewIdMap.put(R.id.textview_edithashtag_charcount, 4);
        viewIdMap.put(R.id.button_edithashtag_add, 5);
        viewIdMap.put(R.id.chipgroup_edithashtag_hashtaglist, 6);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1, and is read and written only
     * under this object's lock.
     */
    public long dirtyFlags = -1L;

    public FragmentEdithashtagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root's slot 0 plus the six mapped ids. Adding an id to viewIdMap requires
        // raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private FragmentEdithashtagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters: slot 5, the add button, comes first,
        // and slot 0, the root, comes fifth.
        super(bindingComponent, root, 0
                , (CustomMaterialButton) bindings[5]
                , (ChipGroup) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (CustomAutoCompleteTextView) bindings[3]
                , (LinearLayout) bindings[0]
                , (CustomTextView) bindings[4]
                , (CustomTextView) bindings[2]

        );
        // Clears the container's tag, then setRootTag records this binding on root.
        this.container.setTag(null);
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
        // Declares no variables, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is evaluated; the pending state is simply cleared.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
