/*
 * Concrete binding for a registration screen with error, maintenance and forced-update panels. The
 * static table maps each view id to a slot from 1 to 22, mapBindings fills an array with the views
 * found under the root, and the private constructor casts the slots and passes them to
 * LayoutBindingBase. The layout binds no variables, so mDirtyFlags only tracks whether a rebind is
 * pending: invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public class RegisterLayoutBinding extends LayoutBindingBase {
    /**
     * Slot 0 is left for the root view, which is why the table starts at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so hasPendingBindings reports true before the first execution; the constructor
     * then sets it to 1 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_db_error, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.errorTextView, 3);
        sViewsWithIds.put(R.id.btn_start, 4);
        sViewsWithIds.put(R.id.tv_btn_start, 5);
        sViewsWithIds.put(R.id.layout_maintenance, 6);
        sViewsWithIds.put(R.id.iv_maintenance, 7);
        sViewsWithIds.put(R.id.tv_maintenance_title, 8);
        sViewsWithIds.put(R.id.tv_maintenance_desc, 9);
        sViewsWithIds.put(R.id.layout_force_update, 10);
        sViewsWithIds.put(R.id.iv_update, 11);
        sViewsWithIds.put(R.id.tv_update_title, 12);
        sViewsWithIds.put(R.id.tv_update_desc, 13);
        sViewsWithIds.put(R.id.btn_direct_update, 14);
        sViewsWithIds.put(R.id.iv_direct_update, 15);
        sViewsWithIds.put(R.id.tv_direct_update, 16);
        sViewsWithIds.put(R.id.btn_googleplay_update, 17);
        sViewsWithIds.put(R.id.iv_googleplay_update, 18);
        sViewsWithIds.put(R.id.tv_googleplay_update, 19);
        sViewsWithIds.put(R.id.btn_cafebazaar_update, 20);
        sViewsWithIds.put(R.id.iv_cafebazaar_update, 21);
        sViewsWithIds.put(R.id.tv_cafebazaar_update, 22);
    }

    public RegisterLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0 plus the 22 mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private RegisterLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of the superclass constructor, not slot order; for
        // example, slot 20 (btn_cafebazaar_update) comes first. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[17]
            , (LinearLayout) bindings[4]
            , (CustomTextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[21]
            , (ImageView) bindings[15]
            , (ImageView) bindings[18]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (RelativeLayout) bindings[1]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[22]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[19]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[12]);
        // Clearing the root's tag and then calling setRootTag records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every variable id is accepted, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never requires a rebind.
        return false;
    }

}
