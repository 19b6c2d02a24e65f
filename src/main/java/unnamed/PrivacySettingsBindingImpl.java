/*
 * Binding for a layout that has no data variables. It maps 21 view ids to slots of a 22-entry
 * bindings array and passes the views to the PrivacySettingsBinding constructor in slot order,
 * with the root view in slot 0. Its only state is a dirty flag. executeBindings just clears that
 * flag, so a rebind sets no view values.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public class PrivacySettingsBindingImpl extends PrivacySettingsBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root, so
     * the ids use slots 1 to 21 and the array has 22 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.saveButton, 1);
        sViewsWithIds.put(R.id.firstCard, 2);
        sViewsWithIds.put(R.id.secondCard, 3);
        sViewsWithIds.put(R.id.layoutOne, 4);
        sViewsWithIds.put(R.id.layoutTwo, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.threeDotsOne, 7);
        sViewsWithIds.put(R.id.threeDotsTwo, 8);
        sViewsWithIds.put(R.id.avatarImage, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.enableSwitch, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.titleText, 13);
        sViewsWithIds.put(R.id.summaryText, 14);
        sViewsWithIds.put(R.id.labelOne, 15);
        sViewsWithIds.put(R.id.labelTwo, 16);
        sViewsWithIds.put(R.id.labelThree, 17);
        sViewsWithIds.put(R.id.valueText, 18);
        sViewsWithIds.put(R.id.hintText, 19);
        sViewsWithIds.put(R.id.footerText, 20);
        sViewsWithIds.put(R.id.captionText, 21);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public PrivacySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The constructor below must read each view from the same slot this table gives it; for
        // example, R.id.saveButton at slot 1 becomes the CustomButton argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private PrivacySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout's view in that slot has another type;
        // slot 0 is passed as the ConstraintLayout root.
        super(bindingComponent, root, 0, (CustomButton) bindings[1], (CardView) bindings[2], (CardView) bindings[3], (ConstraintLayout) bindings[4], (LinearLayout) bindings[5], (ConstraintLayout) bindings[0], (View) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ScrollView) bindings[10], (CustomSwitch) bindings[11], (Toolbar) bindings[12], (CustomTextView) bindings[13], (CustomTextView) bindings[14], (CustomTextView) bindings[15], (CustomTextView) bindings[16], (CustomTextView) bindings[17], (CustomTextView) bindings[18], (CustomTextView) bindings[19], (CustomTextView) bindings[20], (CustomTextView) bindings[21]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit this binding uses; any nonzero value means a rebind is
            // pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 local fields, so no observed field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
