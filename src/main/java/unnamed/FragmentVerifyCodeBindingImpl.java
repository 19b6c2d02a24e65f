package unnamed;

import com.pelbenix.messenger.R;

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

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public class FragmentVerifyCodeBindingImpl extends ToolbarEditBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each layout id maps to its slot in the bindings array; slot 0 is the root, so tags start
        // at 1 and run to 20.
        sViewsWithIds.put(R.id.davazdah, 1);
        sViewsWithIds.put(R.id.cv_profile_picture, 2);
        sViewsWithIds.put(R.id.iv_profile_picture, 3);
        sViewsWithIds.put(R.id.button_change_photo, 4);
        sViewsWithIds.put(R.id.tv_profile_button_text, 5);
        sViewsWithIds.put(R.id.call, 6);
        sViewsWithIds.put(R.id.iv_profile_call, 7);
        sViewsWithIds.put(R.id.tv_profile_call, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.iv_profile_address, 10);
        sViewsWithIds.put(R.id.button_address, 11);
        sViewsWithIds.put(R.id.pb_download_progress, 12);
        sViewsWithIds.put(R.id.edit_info, 13);
        sViewsWithIds.put(R.id.message, 14);
        sViewsWithIds.put(R.id.iv_profile_message, 15);
        sViewsWithIds.put(R.id.tv_profile_mobile_value, 16);
        sViewsWithIds.put(R.id.tv_profile_message, 17);
        sViewsWithIds.put(R.id.tv_profile_phone_label, 18);
        sViewsWithIds.put(R.id.tv_profile_phone_value, 19);
        sViewsWithIds.put(R.id.user_info_loading, 20);
    }

    public FragmentVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root plus the 20 tagged views above. Adding a view id needs
        // both this count and the table updated.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private FragmentVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base class constructor exactly; each index picks one
        // view from the table above, so a reordered id silently casts the wrong view.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[18]
            , (CustomEditText) bindings[11]
            , (View) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[13]
            , (ImageView) bindings[16]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[15]
            , (ConstraintLayout) bindings[0]
            , (ProgressCircular) bindings[14]
            , (ProgressCircular) bindings[20]
            , (Toolbar) bindings[1]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[19]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[3]
            );
        // Clears the tag on the root so it is not mistaken for a binding tag later.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame triggers a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because this binding has no variables; any change means
                // "rebind all".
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
        // No variables are declared, so every id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing to bind; only clears the dirty state so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set so a binding is pending even before the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
