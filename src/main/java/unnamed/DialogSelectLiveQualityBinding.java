/*
 * Data binding for a dialog layout with a root ConstraintLayout, a text view and a radio group of
 * low, medium and high buttons. A static table maps view ids to slots in the bindings array; the
 * public constructor fills that array with mapBindings and the private one passes the typed views
 * to the SettingsRadioBinding superclass. No variables or observed fields exist, so the dirty flag
 * only tracks whether invalidateAll has run since the last executeBindings.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public class DialogSelectLiveQualityBinding extends SettingsRadioBinding {
    @Nullable
    public static final SparseIntArray viewIdToIndex;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        // Slot 0 is the root, which mapBindings fills itself, so the table's indices start at 1.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.dialog_main_layout, 1);
        viewIdToIndex.put(R.id.main_radio_group, 2);
        viewIdToIndex.put(R.id.low_radio_button, 3);
        viewIdToIndex.put(R.id.medium_radio_button, 4);
        viewIdToIndex.put(R.id.high_radio_button, 5);
    }

    public DialogSelectLiveQualityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private DialogSelectLiveQualityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the buttons in high, low, medium order, so slots 5, 3 and 4 are
        // passed in that order, then the group in slot 2 and the text view in slot 1.
        super(bindingComponent, root, 0, (CustomRadioButton) bindings[5], (CustomRadioButton) bindings[3], (CustomRadioButton) bindings[4], (RadioGroup) bindings[2], (CustomTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
