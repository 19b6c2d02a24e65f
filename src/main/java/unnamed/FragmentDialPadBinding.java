/*
 * Collects twenty-eight views of a dial-pad layout and hands them to the ActionPanelBinding
 * superclass: thirteen buttons, image buttons, an input field, an avatar, layouts, texts and
 * dividers. The public constructor builds a 29-slot bindings array from the root and the id map.
 * The private constructor passes each slot to the superclass in slot order, cast to its type. The
 * root is then tagged and invalidated, and later rebinds only clear the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class FragmentDialPadBinding extends ActionPanelBinding {

    /**
     * Slot numbers follow the order of the entries, not the digits in the ids:
     * R.id.action_button_0 is slot 11, while R.id.action_button_10 is slot 19 and is cast to
     * ImageButton, not CustomButton.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.action_button_1, 2);
        sViewsWithIds.put(R.id.action_button_2, 3);
        sViewsWithIds.put(R.id.action_button_3, 4);
        sViewsWithIds.put(R.id.action_button_4, 5);
        sViewsWithIds.put(R.id.action_button_5, 6);
        sViewsWithIds.put(R.id.action_button_6, 7);
        sViewsWithIds.put(R.id.action_button_7, 8);
        sViewsWithIds.put(R.id.action_button_8, 9);
        sViewsWithIds.put(R.id.action_button_9, 10);
        sViewsWithIds.put(R.id.action_button_0, 11);
        sViewsWithIds.put(R.id.action_button_11, 12);
        sViewsWithIds.put(R.id.action_button_12, 13);
        sViewsWithIds.put(R.id.menuButton, 14);
        sViewsWithIds.put(R.id.inputField, 15);
        sViewsWithIds.put(R.id.avatarImage, 16);
        sViewsWithIds.put(R.id.call_button, 17);
        sViewsWithIds.put(R.id.container_layout, 18);
        sViewsWithIds.put(R.id.action_button_10, 19);
        sViewsWithIds.put(R.id.avatar_layout, 20);
        sViewsWithIds.put(R.id.layout_two, 21);
        sViewsWithIds.put(R.id.layoutThree, 22);
        sViewsWithIds.put(R.id.frameContainer, 23);
        sViewsWithIds.put(R.id.titleText, 24);
        sViewsWithIds.put(R.id.subtitleText, 25);
        sViewsWithIds.put(R.id.statusText, 26);
        sViewsWithIds.put(R.id.dividerView, 27);
        sViewsWithIds.put(R.id.separatorView, 28);
    }

    /**
     * All bits start set, so bindings count as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentDialPadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the root slot plus twenty-eight mapped ids, and it must reach the highest slot,
        // 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private FragmentDialPadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views by position, so each cast and its place must match the
        // slot number in sViewsWithIds; a missing id leaves null in that position.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (CustomButton) bindings[2], (CustomButton) bindings[3], (CustomButton) bindings[4], (CustomButton) bindings[5], (CustomButton) bindings[6], (CustomButton) bindings[7], (CustomButton) bindings[8], (CustomButton) bindings[9], (CustomButton) bindings[10], (CustomButton) bindings[11], (CustomButton) bindings[12], (CustomButton) bindings[13], (ImageButton) bindings[14], (CustomEditText) bindings[15], (CustomImageView) bindings[16], (LinearLayout) bindings[17], (LinearLayout) bindings[18], (ImageButton) bindings[19], (LinearLayout) bindings[20], (LinearLayout) bindings[21], (LinearLayout) bindings[22], (FrameLayout) bindings[23], (CustomTextView) bindings[24], (CustomTextView) bindings[25], (CustomTextView) bindings[26], (View) bindings[27], (View) bindings[28]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executePendingBindings, which reaches executeBindings while the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that guards every write to the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag, so the binding is no longer pending until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
