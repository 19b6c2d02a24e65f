/*
 * Holds eighteen views of a creation form as public final fields, among them text inputs, labels,
 * a radio group with two radio buttons and a save button. The public constructor asks mapBindings
 * for a 19-slot array: the root goes to slot 0 and each id listed in sViewsWithIds goes to its
 * mapped slot. The private constructor casts each slot into its field, tags the root and
 * invalidates. No variables are bound, so the dirty flag is the only state that changes
 * afterwards.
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

/** The channel creation screen's views (layout fragment_create_channel). */
public class FragmentCreateChannelBinding extends ViewDataBinding {

    /**
     * Maps each view id to a bindings slot from 1 to 18; for example R.id.saveButton maps to 18,
     * so bindings[18] becomes saveButton as a CustomButton. A view must appear here to get a slot
     * at all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.avatarView, 2);
        sViewsWithIds.put(R.id.nameInput, 3);
        sViewsWithIds.put(R.id.errorText, 4);
        sViewsWithIds.put(R.id.nameLabel, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.visibilitySwitch, 7);
        sViewsWithIds.put(R.id.enableSwitch, 8);
        sViewsWithIds.put(R.id.privateCheckBox, 9);
        sViewsWithIds.put(R.id.hintLabel, 10);
        sViewsWithIds.put(R.id.helpLabel, 11);
        sViewsWithIds.put(R.id.errorLabel, 12);
        sViewsWithIds.put(R.id.infoText, 13);
        sViewsWithIds.put(R.id.copyButton, 14);
        sViewsWithIds.put(R.id.aliasInput, 15);
        sViewsWithIds.put(R.id.usernameLabel, 16);
        sViewsWithIds.put(R.id.counterText, 17);
        sViewsWithIds.put(R.id.saveButton, 18);
    }

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CustomImageView avatarView;
    @NonNull
    public final CustomEditText nameInput;
    @NonNull
    public final CustomTextView errorText;
    @NonNull
    public final CustomEditText nameLabel;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final RadioGroup visibilitySwitch;
    @NonNull
    public final CustomRadioButton enableSwitch;
    @NonNull
    public final CustomRadioButton privateCheckBox;
    @NonNull
    public final CustomTextView hintLabel;
    @NonNull
    public final CustomTextView helpLabel;
    @NonNull
    public final CustomTextView errorLabel;
    @NonNull
    public final CustomTextView infoText;
    @NonNull
    public final CustomTextView copyButton;
    @NonNull
    public final CustomEditText aliasInput;
    @NonNull
    public final CustomTextView usernameLabel;
    @NonNull
    public final CustomTextView counterText;
    @NonNull
    public final CustomButton saveButton;

    /**
     * All bits set, so the binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public FragmentCreateChannelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root slot plus eighteen mapped ids; a new view needs both a map entry and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private FragmentCreateChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Each cast relies on the slot number given in sViewsWithIds; a slot whose id is absent
        // from the inflated layout stays null.
        this.contentLayout = (LinearLayout) bindings[1];
        this.avatarView = (CustomImageView) bindings[2];
        this.nameInput = (CustomEditText) bindings[3];
        this.errorText = (CustomTextView) bindings[4];
        this.nameLabel = (CustomEditText) bindings[5];
        this.titleText = (CustomTextView) bindings[6];
        this.visibilitySwitch = (RadioGroup) bindings[7];
        this.enableSwitch = (CustomRadioButton) bindings[8];
        this.privateCheckBox = (CustomRadioButton) bindings[9];
        this.hintLabel = (CustomTextView) bindings[10];
        this.helpLabel = (CustomTextView) bindings[11];
        this.errorLabel = (CustomTextView) bindings[12];
        this.infoText = (CustomTextView) bindings[13];
        this.copyButton = (CustomTextView) bindings[14];
        this.aliasInput = (CustomEditText) bindings[15];
        this.usernameLabel = (CustomTextView) bindings[16];
        this.counterText = (CustomTextView) bindings[17];
        this.saveButton = (CustomButton) bindings[18];
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, since nothing else can become dirty.
            mDirtyFlags = 1L;
        }
        // Schedules executePendingBindings, which calls executeBindings only while the flag is
        // non-zero.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock so it agrees with concurrent writes from invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set while storing nothing, so setting a variable on this
        // binding has no effect on the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so a rebind is never
        // requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag so that hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
