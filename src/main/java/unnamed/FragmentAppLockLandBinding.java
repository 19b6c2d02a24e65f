/*
 * Binds one inflated layout's views to typed fields of FragmentAppLockBinding, with nothing to
 * evaluate. The views are an avatar, a title, PIN indicator dots and pad, a pattern grid, a
 * fingerprint image and texts, and two buttons. bindViews places the root at slot 0 and each
 * mapped ID at its slot. The constructor casts the twelve slots into the superclass, and the dirty
 * flag moves from 1 after construction to 0 after executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomMaterialButton;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.patternlockview.PatternLockView;
import com.pelbenix.messenger.view.pinlockview.IndicatorDots;
import com.pelbenix.messenger.view.pinlockview.PinLockView;

public class FragmentAppLockLandBinding extends FragmentAppLockBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rdlf_iv_avatar22, 1);
        viewIdMap.put(R.id.view, 2);
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.indicator_dots, 4);
        viewIdMap.put(R.id.pin_lock_view, 5);
        viewIdMap.put(R.id.patter_lock_view, 6);
        viewIdMap.put(R.id.fingerprint_img, 7);
        viewIdMap.put(R.id.fingerprint_text, 8);
        viewIdMap.put(R.id.fingerprint_sub_text, 9);
        viewIdMap.put(R.id.alt_unlock_btn, 10);
        viewIdMap.put(R.id.back_btn, 11);
    }

    public long dirtyFlags = -1;

    public FragmentAppLockLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, bindViews(bindingComponent, root));
    }

    private FragmentAppLockLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 10 comes first,
        // and the root at slot 0 is tenth.
        super(bindingComponent, root, 0
                , (CustomMaterialButton) bindings[10], (ImageView) bindings[11]
                , (ImageView) bindings[7], (CustomTextView) bindings[9]
                , (CustomTextView) bindings[8], (IndicatorDots) bindings[4]
                , (PatternLockView) bindings[6], (PinLockView) bindings[5]
                , (CustomImageView) bindings[1], (ConstraintLayout) bindings[0]
                , (CustomTextView) bindings[3], (View) bindings[2]);
        // Clears the tag mapBindings used on the root; setRootTag then links this binding to the
        // root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static Object[] bindViews(DataBindingComponent bindingComponent, View root) {
        // Eleven mapped IDs plus the root slot give 12.
        final int NUM_BINDINGS = 12;
        return ViewDataBinding.mapBindings(bindingComponent, root, NUM_BINDINGS, null, viewIdMap);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // reset the dirty flags
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll sets the flag to 1 under the lock, then requestRebind schedules
            // executeBindings, which resets it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


}
