/*
 * Binding for an info-editor row that finds two edit texts, an action image, a logo, a title and a
 * subtitle by id and hands them to ChatComposerBinding. It binds no variables, so invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and read mDirtyFlags. A rebind pass
 * leaves the six views as the layout inflated them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class ItemEditchatroomInfoeditorBinding extends ChatComposerBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a slot from 1 to 6, in the order the super constructor expects; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftInput, 1);
        sViewsWithIds.put(R.id.rightInput, 2);
        sViewsWithIds.put(R.id.actionImage, 3);
        sViewsWithIds.put(R.id.logoImage, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
    }

    /**
     * Nonzero means a rebind is pending; -1 sets every bit.
     */
    private long mDirtyFlags = -1;

    public ItemEditchatroomInfoeditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemEditchatroomInfoeditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, and the slot order fixes which view
        // becomes which field, for example slot 1 as the left input and slot 2 as the right input.
        super(bindingComponent, root, 0, (CustomEditText) bindings[1], (CustomEditText) bindings[2], (CustomImageView) bindings[3], (AppCompatImageView) bindings[4], (CustomTextView) bindings[5], (CustomTextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            // True while mDirtyFlags is nonzero, meaning from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, so any variable id is accepted and has no effect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
}
