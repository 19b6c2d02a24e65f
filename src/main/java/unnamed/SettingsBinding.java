/*
 * Binds a settings layout whose root holds three row containers, two of which include reusable row
 * layouts. The static tables tell mapBindings which of 27 slots each included binding and each
 * id-only view lands in, and the constructor passes those slots to the base class and adopts the
 * five included bindings. dirtyFlags has one bit per included binding, set by onFieldChange, plus
 * a full-invalidate bit. executeBindings clears the flags and runs each included binding's pending
 * work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public class SettingsBinding extends SettingsBindingBase  {

    /**
     * Slot table for the 27 entries mapBindings fills; it is assigned once in the static block, so
     * it is not null at runtime.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final LinearLayout rowContainer2;
    @NonNull
    public final LinearLayout rowContainer3;
    @NonNull
    public final LinearLayout rowContainer1;
    /**
     * Bits: 0x1 multi, 0x2 itemBinding1, 0x4 itemBinding2, 0x8 switch, 0x10 spinner, 0x20 full
     * invalidate. Starting at -1 sets every bit, so the binding counts as pending until the
     * constructor's invalidateAll narrows it to 0x20.
     */
    public long dirtyFlags = -1;

    static {
        includedLayouts = new IncludedLayouts(27);
        // Layouts included under slot 1 (rowContainer1) go to slots 9 and 10; names, slots and
        // layout ids are parallel arrays that must keep the same length and order.
        includedLayouts.setIncludes(1,
                new String[]{"row_settings_item", "row_settings_switch",},
                new int[]{9, 10}, new int[]{R.layout.row_settings_item, R.layout.row_settings_switch});
        // Slot 2 (rowContainer2) includes three layouts into slots 11 to 13; row_settings_item
        // appears twice, giving separate item bindings at 9 and 13.
        includedLayouts.setIncludes(2,
                new String[]{"row_settings_spinner_item", "row_settings_item_multi", "row_settings_item",},
                new int[]{11, 12, 13}, new int[]{R.layout.row_settings_spinner_item, R.layout.row_settings_item_multi, R.layout.row_settings_item});
        // Maps resource ids of views with no binding expressions to their slots, e.g. switchZoom
        // goes to slot 26.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.btnBgColor, 4);
        viewIdMap.put(R.id.cardChatBgColor, 5);
        viewIdMap.put(R.id.cardChatTextColor, 6);
        viewIdMap.put(R.id.cardInLineColor, 7);
        viewIdMap.put(R.id.cardOutLineColor, 8);
        viewIdMap.put(R.id.imgBgColor, 14);
        viewIdMap.put(R.id.imgChatBgColor, 15);
        viewIdMap.put(R.id.linearLayout414, 16);
        viewIdMap.put(R.id.switchBubbleIn, 17);
        viewIdMap.put(R.id.switchBubbleOut, 18);
        viewIdMap.put(R.id.switchDarkTheme, 19);
        viewIdMap.put(R.id.switchMessageAnimation, 20);
        viewIdMap.put(R.id.switchNightTheme, 21);
        viewIdMap.put(R.id.switchReplaceEmoji, 22);
        viewIdMap.put(R.id.switchSort, 23);
        viewIdMap.put(R.id.switchStickerPanel, 24);
        viewIdMap.put(R.id.switchUseSystemEmoji, 25);
        viewIdMap.put(R.id.switchZoom, 26);
    }

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 27-element array indexed by the
        // slot numbers from the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewIdMap));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching ids 0 to 4 in onFieldChange; the
        // other arguments are slots in the base constructor's parameter order.
        super(bindingComponent, root, 5
                , (RowSettingsItemBinding) bindings[9]
                , (CardView) bindings[14]
                , (CardView) bindings[15]
                , (RowSettingsItemBinding) bindings[13]
                , (CardView) bindings[19]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[4]
                , (RowSettingsSpinnerItemBinding) bindings[11]
                , (RowSettingsItemMultiBinding) bindings[12]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[24]
                , (RowSettingsSwitchBinding) bindings[10]
                , (CustomSwitch) bindings[17]
                , (CustomSwitch) bindings[22]
                , (CustomSwitch) bindings[25]
                , (CustomTextView) bindings[18]
                , (CustomTextView) bindings[23]
                , (CustomTextView) bindings[20]
                , (CustomTextView) bindings[26]
        );
        // Registers each included binding as a child of this one so its rebinds are driven from
        // here.
        setContainedBinding(this.itemBinding1);
        setContainedBinding(this.itemBinding2);
        setContainedBinding(this.spinnerBinding);
        setContainedBinding(this.multiBinding);
        // Slots 0 to 3 were found by tag during mapping; their tags are cleared once the views are
        // held.
        this.rootLayout.setTag(null);
        this.rowContainer1 = (LinearLayout) bindings[1];
        this.rowContainer1.setTag(null);
        this.rowContainer2 = (LinearLayout) bindings[2];
        this.rowContainer2.setTag(null);
        this.rowContainer3 = (LinearLayout) bindings[3];
        this.rowContainer3.setTag(null);
        setContainedBinding(this.switchBinding);
        setRootTag(root);
        // Runs after every child binding is assigned, because it invalidates each one and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assignment, not OR, so earlier per-child bits are dropped; each child is
                    // invalidated on its own right after.
                    dirtyFlags = 0x20L;
        }
        itemBinding1.invalidateAll();
        switchBinding.invalidateAll();
        spinnerBinding.invalidateAll();
        multiBinding.invalidateAll();
        itemBinding2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock; the children are then checked in turn, stopping
            // at the first one still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (itemBinding1.hasPendingBindings()) {
            return true;
        }
        if (switchBinding.hasPendingBindings()) {
            return true;
        }
        if (spinnerBinding.hasPendingBindings()) {
            return true;
        }
        if (multiBinding.hasPendingBindings()) {
            return true;
        }
        if (itemBinding2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to every included binding so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        itemBinding1.setLifecycleOwner(lifecycleOwner);
        switchBinding.setLifecycleOwner(lifecycleOwner);
        spinnerBinding.setLifecycleOwner(lifecycleOwner);
        multiBinding.setLifecycleOwner(lifecycleOwner);
        itemBinding2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids: 0 multi, 1 itemBinding1, 2 itemBinding2, 3 switch, 4 spinner; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeMultiBinding((RowSettingsItemMultiBinding) object, fieldId);
            case 1 :
                return onChangeItemBinding1((RowSettingsItemBinding) object, fieldId);
            case 2 :
                return onChangeItemBinding2((RowSettingsItemBinding) object, fieldId);
            case 3 :
                return onChangeSwitchBinding((RowSettingsSwitchBinding) object, fieldId);
            case 4 :
                return onChangeSpinnerBinding((RowSettingsSpinnerItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMultiBinding(RowSettingsItemMultiBinding MultiBinding, int fieldId) {
        // Only a whole-child change (BR._all) sets the bit and returns true. E.g. _all from
        // multiBinding ORs in 0x1, and hasPendingBindings then returns true.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBinding1(RowSettingsItemBinding itemBinding1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBinding2(RowSettingsItemBinding itemBinding2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchBinding(RowSettingsSwitchBinding SwitchBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpinnerBinding(RowSettingsSpinnerItemBinding SpinnerBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before the children run, so a change raised while they execute sets a fresh
            // bit instead of being wiped.
            this.dirtyFlags = 0;
        }
        // Only the included bindings have work to run; this binding has no expressions of its own.
        executeBindingsOn(itemBinding1);
        executeBindingsOn(switchBinding);
        executeBindingsOn(spinnerBinding);
        executeBindingsOn(multiBinding);
        executeBindingsOn(itemBinding2);
    }
}
