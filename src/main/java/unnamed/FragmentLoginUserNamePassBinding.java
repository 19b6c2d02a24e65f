/*
 * Finds eight views by id and passes them, cast to fixed types, to the UserNamePasswordBinding
 * constructor. The binding has no variables or observed fields. Its rebind cycle only sets a dirty
 * flag in invalidateAll, reports it in hasPendingBindings and clears it in executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public class FragmentLoginUserNamePassBinding extends UserNamePasswordBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 8 and slot 0 is reserved for the root. For example,
        // R.id.passwordInput maps to 5, which the constructor casts to CustomEditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.descriptionText, 1);
        sViewsWithIds.put(R.id.hintText, 2);
        sViewsWithIds.put(R.id.nextButton, 3);
        sViewsWithIds.put(R.id.nextIcon, 4);
        sViewsWithIds.put(R.id.passwordInput, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbarTitle, 8);
    }

    private long mDirtyFlags = -1;

    public FragmentLoginUserNamePassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are requested: the root plus the eight mapped ids. No included layouts are
        // declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentLoginUserNamePassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameter order, because each slot is cast to the
        // type at that position. Swapping two ids in the table above would hand the wrong view to
        // a field or throw ClassCastException.
        super(bindingComponent, root, 0, (CustomTextView) bindings[1], (CustomTextView) bindings[2], (RelativeLayout) bindings[3], (ImageView) bindings[4], (CustomEditText) bindings[5], (ProgressCircular) bindings[6], (Toolbar) bindings[7], (CustomTextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty and schedules a rebind; until it runs, hasPendingBindings returns true.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no expressions are bound to these views.
            mDirtyFlags = 0;
        }
    }
}
