/*
 * Binds a layout of option rows with radio buttons. mapBindings collects 16 view slots using the
 * id table below, and the constructor passes them to DialogOptionsBinding and keeps the RadioGroup
 * itself. No variables or observable fields are bound, so the dirty-flag cycle is only this:
 * invalidateAll sets the flag and requests a rebind, and executeBindings clears it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public class RadioLayoutBinding extends DialogOptionsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, all bits set, so a binding is pending before the first executeBindings; it is
     * read and written under the instance lock.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RadioGroup radioGroup;

    static {
        // Keys are view ids and values are slot indexes in the bindings array. Slots 0 and 1 are
        // absent here, so mapBindings fills them from the views' tags.
        sViewsWithIds.put(R.id.liNotifiMain2, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(R.id.lblSettingSelectorHeader, 4);
        sViewsWithIds.put(R.id.liNotifiChatOption, 5);
        sViewsWithIds.put(R.id.liSettingSelectorEvery, 6);
        sViewsWithIds.put(R.id.lblSettingSelectorEvery, 7);
        sViewsWithIds.put(R.id.rbSettingSelectorEvery, 8);
        sViewsWithIds.put(R.id.liSettingSelectorContact, 9);
        sViewsWithIds.put(R.id.lblSettingSelectorContact, 10);
        sViewsWithIds.put(R.id.rbSettingSelectorContact, 11);
        sViewsWithIds.put(R.id.liSettingSelectorNoone, 12);
        sViewsWithIds.put(R.id.lblSettingSelectorNoone, 13);
        sViewsWithIds.put(R.id.rbSettingSelectorNoone, 14);
        sViewsWithIds.put(R.id.lblSettingSelectorFooter, 15);
    }

    public RadioLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indexes 0 through 15, as used by the table and the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private RadioLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,

                (CardView) bindings[3],
                (CustomTextView) bindings[10], (CustomTextView) bindings[7], (CustomTextView) bindings[15],
                (CustomTextView) bindings[4], (CustomTextView) bindings[13], (LinearLayout) bindings[0],
                (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[9],
                (LinearLayout) bindings[6], (LinearLayout) bindings[12], (CustomRadioButton) bindings[11],
                (CustomRadioButton) bindings[8], (CustomRadioButton) bindings[14]
        );
        // Once the views for slots 0 and 1 are captured, the tags used to find them are cleared.
        this.firstLayout.setTag(null);
        this.radioGroup = (RadioGroup) bindings[1];
        this.radioGroup.setTag(null);
        setRootTag(root);

        // Schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag makes hasPendingBindings return false
            // until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
