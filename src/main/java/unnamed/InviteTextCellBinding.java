/*
 * Binds a layout holding a share icon and a title text. The constructor maps the root's views by
 * id into an array of three, hands the icon and title to HeaderBinding, clears the root's tag and
 * invalidates. No variables are declared, so executeBindings only clears the dirty flag and
 * setVariable accepts any id.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.components.CustomTextView;

public class InviteTextCellBinding extends HeaderBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to their slots in the bindings array; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_share, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll sets the flag to 1, and
     * executeBindings then clears it to 0. hasPendingBindings reports any nonzero value.
     */
    public long mDirtyFlags = -1L;

    public InviteTextCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private InviteTextCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (CustomTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
