/*
 * Binds a layout with two cards, a switch and text views to typed fields, with no bound
 * expressions. mapBindings fills an 8-slot array, with slot 0 the root LinearLayout and slots 1 to
 * 7 the ids listed in viewIdMap. The private constructor passes the slots to the superclass in its
 * parameter order. dirtyFlags alone holds state: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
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

import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public class FragmentCategoriesSettingsBinding extends OptionsBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.cardview_enable_category, 1);
        viewIdMap.put(R.id.lnCategoryEnabled, 2);
        viewIdMap.put(R.id.swCategoryEnabled, 3);
        viewIdMap.put(R.id.tvCategoryEnabled, 4);
        viewIdMap.put(R.id.cardview_my_category, 5);
        viewIdMap.put(R.id.lnMyCategories, 6);
        viewIdMap.put(R.id.tvMyCategories, 7);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1. Any non-zero value means a
     * rebind is pending.
     */
    public long dirtyFlags = -1L;

    public FragmentCategoriesSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slot 0 for the root plus the seven mapped ids, and each view's type must match
        // its cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private FragmentCategoriesSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (CardView) bindings[5]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[0]
                , (CustomSwitch) bindings[3]
                , (CustomTextView) bindings[4]
                , (CustomTextView) bindings[7]

        );
        // Clears the superclass container's tag before setRootTag attaches this binding to root.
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
        // No variables exist, so every id is reported as set without anything being stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Binding only clears the flags, since there is nothing to evaluate.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
