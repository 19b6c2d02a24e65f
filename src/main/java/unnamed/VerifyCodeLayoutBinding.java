/*
 * Concrete binding for an audio list item with a play button, title, name, author, duration,
 * divider and check box. The static table maps view ids to slots 1 to 7, mapBindings fills an
 * eight-slot array from the root, and the private constructor casts the slots into
 * AudioItemBinding's parameters. No variables are bound, so mDirtyFlags only marks a pending
 * rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.AnimCheckBox;
import com.pelbenix.messenger.view.CircleButton;

public class VerifyCodeLayoutBinding extends AudioItemBinding {

    /**
     * Slot 0 is the root, so ids start at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.playBtn, 1);
        sViewsWithIds.put(R.id.aud_title, 2);
        sViewsWithIds.put(R.id.aud_Name, 3);
        sViewsWithIds.put(R.id.audAuthor, 4);
        sViewsWithIds.put(R.id.aud_duration, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.checkbox, 7);
    }

    /**
     * Stays at -1 until the constructor's invalidateAll sets it to 1; executeBindings resets it to
     * 0.
     */
    public long mDirtyFlags = -1L;

    public VerifyCodeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private VerifyCodeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order; for example, slot 4 (audAuthor) comes first
        // and slot 0, the root, comes last.
        super(bindingComponent, root, 0
                , (CustomTextView) bindings[4]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[3]
                , (CustomTextView) bindings[2]
                , (AnimCheckBox) bindings[7]
                , (View) bindings[6]
                , (CircleButton) bindings[1]
                , (RelativeLayout) bindings[0]);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Any variable id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
