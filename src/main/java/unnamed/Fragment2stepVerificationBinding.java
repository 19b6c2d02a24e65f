/*
 * Binds the two-step verification screen. It maps ten view ids to slots, casts each found view to
 * its expected type, and passes them in slot order to ToolbarLayoutBinding, which holds them. This
 * class itself binds no variables. invalidateAll and executeBindings only set and clear a pending
 * flag, and hasPendingBindings reports whether that flag is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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

public class Fragment2stepVerificationBinding extends ToolbarLayoutBinding {

    /**
     * Gives each view id its slot in the bindings array, from 1 to 10. Slot 0 is kept for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.inputField, 2);
        sViewsWithIds.put(R.id.clearButton, 3);
        sViewsWithIds.put(R.id.relativeLayout2, 4);
        sViewsWithIds.put(R.id.rootLayout, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.titleView, 8);
        sViewsWithIds.put(R.id.subtitleView, 9);
        sViewsWithIds.put(R.id.actionView, 10);
    }

    /**
     * Set to 1 by the constructor's invalidateAll and back to 0 by executeBindings. Any nonzero
     * value reports pending bindings.
     */
    private long mDirtyFlags = -1;

    public Fragment2stepVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private Fragment2stepVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the slot in the table and the view's type in the layout. For
        // example, slot 1 must be a RelativeLayout and slot 6 a ProgressCircular, and a mismatch
        // throws ClassCastException. The arguments must also follow the parameter order of
        // ToolbarLayoutBinding.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (CustomEditText) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[4], (ConstraintLayout) bindings[5], (ProgressCircular) bindings[6], (Toolbar) bindings[7], (CustomTextView) bindings[8], (CustomTextView) bindings[9], (CustomTextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Asks for executeBindings to run later instead of binding right away.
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
        // Accepts any variable id without keeping it, so the result is always true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
