/*
 * Finds the layout's views by id, casts them and hands them to FragmentLoginUserNameBaseBinding,
 * which stores them. No variables or observable fields are bound, so the rebind cycle only moves a
 * dirty flag. invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public class FragmentLoginUserNameBinding extends FragmentLoginUserNameBaseBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array, and slot 0 is left for the root.
        // For example, R.id.label3 maps to 13, so the view is found at bindings[13] and passed on
        // as the third label.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.input, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.relativeLayout2, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.subtitle, 10);
        sViewsWithIds.put(R.id.label1, 11);
        sViewsWithIds.put(R.id.label2, 12);
        sViewsWithIds.put(R.id.label3, 13);
        sViewsWithIds.put(R.id.label4, 14);
        sViewsWithIds.put(R.id.label5, 15);
        sViewsWithIds.put(R.id.label6, 16);
        sViewsWithIds.put(R.id.divider, 17);
    }

    private long mDirtyFlags = -1;

    public FragmentLoginUserNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots are requested: the root in slot 0 plus the seventeen id-mapped views in
        // slots 1 to 17. There are no included layouts, so that argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentLoginUserNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the base constructor declares, in its parameter order. A
        // view of a different type under one of these ids would throw ClassCastException here.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (CustomEditText) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[4], (LinearLayout) bindings[5], (ConstraintLayout) bindings[6], (ProgressCircular) bindings[7], (Toolbar) bindings[8], (CustomTextView) bindings[9], (CustomTextView) bindings[10], (CustomTextView) bindings[11], (CustomTextView) bindings[12], (CustomTextView) bindings[13], (CustomTextView) bindings[14], (CustomTextView) bindings[15], (CustomTextView) bindings[16], (View) bindings[17]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until the
        // first executeBindings pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value; nothing is stored, so executeBindings has
        // no variables to apply.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
