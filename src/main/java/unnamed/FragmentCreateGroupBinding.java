/*
 * Builds the views of a group-creation form for the GroupCreateBinding superclass. The public
 * constructor has mapBindings fill a 16-slot array from the root and fifteen id-mapped views. The
 * private constructor casts the slots in slot order into that superclass's constructor, then tags
 * the root and invalidates. Since no variables are bound, a rebind only resets this class's own
 * dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public class FragmentCreateGroupBinding extends GroupCreateBinding {

    /**
     * Maps each view id to a slot from 1 to 15; for example R.id.typeGroup maps to 12, which the
     * constructor casts to RadioGroup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.createButton, 3);
        sViewsWithIds.put(R.id.descriptionInput, 4);
        sViewsWithIds.put(R.id.identifierInput, 5);
        sViewsWithIds.put(R.id.linkPrefixText, 6);
        sViewsWithIds.put(R.id.linkTitle, 7);
        sViewsWithIds.put(R.id.nameInput, 8);
        sViewsWithIds.put(R.id.privateHint, 9);
        sViewsWithIds.put(R.id.publicHint, 10);
        sViewsWithIds.put(R.id.publicOption, 11);
        sViewsWithIds.put(R.id.typeGroup, 12);
        sViewsWithIds.put(R.id.typeHint, 13);
        sViewsWithIds.put(R.id.typeTitle, 14);
        sViewsWithIds.put(R.id.counterText, 15);
    }

    /**
     * Kept by this class itself and set to all ones, so bindings are pending from construction.
     */
    private long mDirtyFlags = -1;

    public FragmentCreateGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers the root at slot 0 plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentCreateGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the slot numbers, because the superclass receives the
        // views by position, not by id.
        super(bindingComponent, root, 0, (CustomImageView) bindings[1], (LinearLayout) bindings[2], (CustomButton) bindings[3], (CustomEditText) bindings[4], (CustomEditText) bindings[5], (CustomTextView) bindings[6], (CustomTextView) bindings[7], (CustomEditText) bindings[8], (CustomTextView) bindings[9], (CustomTextView) bindings[10], (CustomRadioButton) bindings[11], (RadioGroup) bindings[12], (CustomTextView) bindings[13], (CustomTextView) bindings[14], (CustomTextView) bindings[15]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind.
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
        // Accepts every variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so executing only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
