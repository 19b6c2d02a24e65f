/*
 * Data binding for a settings screen built on ScrollableFormBinding. It maps 65 view slots, 19 of
 * which are included row bindings, and keeps those rows refreshed as one unit. The static tables
 * tell ViewDataBinding.mapBindings where each included layout and each view with an id lands in
 * the slot array. The private constructor then casts those slots into the superclass fields and
 * this class's settingsRow fields. The class binds no expressions of its own: mDirtyFlags only
 * records which child reported a change. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out to the same 19 children in the same order.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public class SettingsFragmentBinding extends ScrollableFormBinding {
    /**
     * Each entry is setIncludes(parent slot, layout names, child slots, layout ids). For example,
     * parent slot 1 holds three row_settings_item includes bound into slots 20, 21 and 22. Across
     * parents 1 to 12, the includes fill slots 20 to 38, which is exactly 19 child bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 13 to 19 and 39 to 64. The slots found in neither table, 0
     * to 12, are the root and the twelve parent containers named in sIncludes.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 18 each mark one child whose change was reported, and bit 19 marks a full
     * invalidation. The constructor's invalidateAll replaces the -1 start value, and from then on
     * any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        // 65 is the length of the slot array. It must match the count passed to mapBindings in the
        // public constructor, or the indexes below would point past the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(65);
        sIncludes.setIncludes(1, new String[]{"row_settings_item", "row_settings_item", "row_settings_item"}, new int[]{20, 21, 22}, new int[]{R.layout.row_settings_item, R.layout.row_settings_item, R.layout.row_settings_item});
        sIncludes.setIncludes(2, new String[]{"row_settings_item"}, new int[]{23}, new int[]{R.layout.row_settings_item});
        sIncludes.setIncludes(3, new String[]{"row_settings_item"}, new int[]{24}, new int[]{R.layout.row_settings_item});
        // Parent 4 mixes layouts: a title row in slot 25 and two detail rows in slots 26 and 27.
        // The constructor casts these to ItemTitleBinding and ContactRowBinding.
        sIncludes.setIncludes(4, new String[]{"row_settings_title", "row_settings_detail_item", "row_settings_detail_item"}, new int[]{25, 26, 27}, new int[]{R.layout.row_settings_title, R.layout.row_settings_detail_item, R.layout.row_settings_detail_item});
        sIncludes.setIncludes(5, new String[]{"row_settings_item"}, new int[]{28}, new int[]{R.layout.row_settings_item});
        sIncludes.setIncludes(6, new String[]{"row_settings_item"}, new int[]{29}, new int[]{R.layout.row_settings_item});
        // Slot 30 holds the only toggle row, and it is cast to RowSettingsToggleBinding rather
        // than RowSettingsItemBinding.
        sIncludes.setIncludes(7, new String[]{"row_settings_toggle"}, new int[]{30}, new int[]{R.layout.row_settings_toggle});
        sIncludes.setIncludes(8, new String[]{"row_settings_item"}, new int[]{31}, new int[]{R.layout.row_settings_item});
        sIncludes.setIncludes(9, new String[]{"row_settings_item", "row_settings_item", "row_settings_item"}, new int[]{32, 33, 34}, new int[]{R.layout.row_settings_item, R.layout.row_settings_item, R.layout.row_settings_item});
        sIncludes.setIncludes(10, new String[]{"row_settings_item", "row_settings_item"}, new int[]{35, 36}, new int[]{R.layout.row_settings_item, R.layout.row_settings_item});
        sIncludes.setIncludes(11, new String[]{"row_settings_item"}, new int[]{37}, new int[]{R.layout.row_settings_item});
        sIncludes.setIncludes(12, new String[]{"row_settings_item"}, new int[]{38}, new int[]{R.layout.row_settings_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_one, 13);
        sViewsWithIds.put(R.id.card_three, 14);
        sViewsWithIds.put(R.id.card_five, 15);
        sViewsWithIds.put(R.id.card_seven, 16);
        sViewsWithIds.put(R.id.card_five_divider, 17);
        sViewsWithIds.put(R.id.card_five_divider2, 18);
        sViewsWithIds.put(R.id.card_seven_divider, 19);
        // This id comes from the preference library's R class rather than the app's, but it still
        // maps into the same slot array.
        sViewsWithIds.put(androidx.preference.R.id.scrollView, 39);
        sViewsWithIds.put(R.id.horisontalScroll, 40);
        sViewsWithIds.put(R.id.upIcon, 41);
        sViewsWithIds.put(R.id.background, 42);
        sViewsWithIds.put(R.id.downIcon, 43);
        sViewsWithIds.put(R.id.downProgress, 44);
        sViewsWithIds.put(R.id.taskbarContainer, 45);
        sViewsWithIds.put(R.id.navigationContainer, 46);
        sViewsWithIds.put(R.id.navigationContainer_button, 47);
        sViewsWithIds.put(R.id.taskbarScroll, 48);
        sViewsWithIds.put(R.id.navigationContainer_down, 49);
        sViewsWithIds.put(R.id.navigationIcon_down, 50);
        sViewsWithIds.put(R.id.taskbarContainer_button, 51);
        sViewsWithIds.put(R.id.navigationContainer_text, 52);
        sViewsWithIds.put(R.id.navigationIcon, 53);
        sViewsWithIds.put(R.id.navigationIcon_button, 54);
        sViewsWithIds.put(R.id.navigationContent, 55);
        sViewsWithIds.put(R.id.navigationBarToggle, 56);
        sViewsWithIds.put(R.id.navigationBarFadeSwitch, 57);
        sViewsWithIds.put(R.id.navigationBarSwitchText, 58);
        sViewsWithIds.put(R.id.taskbarExplainTitle, 59);
        sViewsWithIds.put(R.id.navigationBarExplain, 60);
        sViewsWithIds.put(R.id.row_three, 61);
        sViewsWithIds.put(R.id.background_secondary, 62);
        sViewsWithIds.put(R.id.row_two, 63);
        sViewsWithIds.put(R.id.cardview, 64);
    }

    /**
     * Eight containers held by this class instead of the superclass. Each one is also a parent of
     * included rows in sIncludes: slots 1, 10, 11, 12, 4, 5, 8 and 9 in field order.
     */
    @NonNull
    public final LinearLayout settingsRow1;
    @NonNull
    public final LinearLayout settingsRow2;
    @NonNull
    public final LinearLayout settingsRow3;
    @NonNull
    public final LinearLayout settingsRow4;
    @NonNull
    public final LinearLayout settingsRow5;
    @NonNull
    public final LinearLayout settingsRow6;
    @NonNull
    public final LinearLayout settingsRow7;
    @NonNull
    public final LinearLayout settingsRow8;

    /**
     * mapBindings walks the view tree under root and returns the 65 slots that the private
     * constructor hands out by index.
     */
    public SettingsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }

    /**
     * Slots are cast by position into the superclass constructor, so this argument order must
     * follow its parameter list. A wrong index would fail with a ClassCastException when the
     * screen is inflated.
     */
    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the count of observed local fields. It matches the 19 contained bindings
        // registered below and the 19 cases handled in onFieldChange.
        super(bindingComponent, root, 19,
                (RowSettingsItemBinding) bindings[35],
                (RowSettingsToggleBinding) bindings[30],
                (RowSettingsItemBinding) bindings[20],
                (ItemTitleBinding) bindings[25],
                (ProgressBar) bindings[44],
                (RowSettingsItemBinding) bindings[36],
                (RowSettingsItemBinding) bindings[23],
                (CardView) bindings[7],
                (CardView) bindings[55],
                (CardView) bindings[2],
                (CardView) bindings[63],
                (CardView) bindings[6],
                (CardView) bindings[59],
                (CardView) bindings[3],
                (CardView) bindings[54],
                (RowSettingsItemBinding) bindings[22],
                (ContactRowBinding) bindings[26],
                (RowSettingsItemBinding) bindings[37],
                (View) bindings[13],
                (View) bindings[14],
                (View) bindings[15],
                (View) bindings[17],
                (View) bindings[18],
                (View) bindings[16],
                (View) bindings[19],
                (CustomImageView) bindings[43],
                (CustomImageView) bindings[41],
                (CardView) bindings[62],
                (RowSettingsItemBinding) bindings[38],
                (CardView) bindings[64],
                (RowSettingsItemBinding) bindings[32],
                (RowSettingsItemBinding) bindings[29],
                (CardView) bindings[60],
                (CardView) bindings[61],
                (LinearLayout) bindings[0],
                (FrameLayout) bindings[40],
                (RowSettingsItemBinding) bindings[28],
                (RowSettingsItemBinding) bindings[21],
                (RowSettingsItemBinding) bindings[24],
                (RowSettingsItemBinding) bindings[34],
                (RelativeLayout) bindings[42],
                (LinearLayout) bindings[45],
                (LinearLayout) bindings[48],
                (LinearLayout) bindings[51],
                (RowSettingsItemBinding) bindings[33],
                (LinearLayout) bindings[56],
                (ScrollView) bindings[39],
                (RowSettingsItemBinding) bindings[31],
                (CustomSwitch) bindings[57],
                (CustomTextView) bindings[58],
                (CustomTextView) bindings[47],
                (CustomTextView) bindings[46],
                (CustomTextView) bindings[50],
                (CustomTextView) bindings[49],
                (CustomTextView) bindings[53],
                (CustomTextView) bindings[52],
                (ContactRowBinding) bindings[27]
        );
        // Registering each child as contained makes it relay its changes to this binding through
        // onFieldChange.
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.toolbarLayout);
        setContainedBinding(this.footerLayout);
        setContainedBinding(this.loadingLayout);
        setContainedBinding(this.sectionOneLayout);
        setContainedBinding(this.sectionTwoLayout);
        // These views carried tags only so that mapBindings could find them. The tags are cleared
        // once they have been used.
        this.cardOne.setTag(null);
        this.cardThree.setTag(null);
        this.cardFive.setTag(null);
        this.cardSeven.setTag(null);
        setContainedBinding(this.rowOneLayout);
        setContainedBinding(this.rowOneItem);
        setContainedBinding(this.rowTwoLayout);
        setContainedBinding(this.rowFourLayout);
        setContainedBinding(this.rowSevenLayout);
        setContainedBinding(this.rowEightLayout);
        this.linearLayoutOne.setTag(null);
        // The settingsRow fields are assigned here, before invalidateAll runs at the end.
        this.settingsRow1 = (LinearLayout) bindings[1];
        this.settingsRow1.setTag(null);
        this.settingsRow2 = (LinearLayout) bindings[10];
        this.settingsRow2.setTag(null);
        this.settingsRow3 = (LinearLayout) bindings[11];
        this.settingsRow3.setTag(null);
        this.settingsRow4 = (LinearLayout) bindings[12];
        this.settingsRow4.setTag(null);
        this.settingsRow5 = (LinearLayout) bindings[4];
        this.settingsRow5.setTag(null);
        this.settingsRow6 = (LinearLayout) bindings[5];
        this.settingsRow6.setTag(null);
        this.settingsRow7 = (LinearLayout) bindings[8];
        this.settingsRow7.setTag(null);
        this.settingsRow8 = (LinearLayout) bindings[9];
        this.settingsRow8.setTag(null);
        setContainedBinding(this.rowNineLayout);
        setContainedBinding(this.rowThreeLayout);
        setContainedBinding(this.rowTenLayout);
        setContainedBinding(this.rowElevenLayout);
        setContainedBinding(this.rowFiveLayout);
        setContainedBinding(this.rowSixLayout);
        setContainedBinding(this.footerItem);
        // setRootTag links the root view to this binding so that the binding can be looked up from
        // the view.
        setRootTag(root);
        // Must stay last, because it dereferences every child field. It also schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is assigned rather than OR-ed, so earlier child bits are dropped. Bit 19 alone,
        // 524288, still keeps hasPendingBindings true until executeBindings clears it.
        synchronized (this) {
            this.mDirtyFlags = 1L << 19;
        }
        // Each child is invalidated as well, so the next pass refreshes every included row, not
        // just this level.
        this.footerLayout.invalidateAll();
        this.rowThreeLayout.invalidateAll();
        this.rowOneLayout.invalidateAll();
        this.sectionTwoLayout.invalidateAll();
        this.rowTenLayout.invalidateAll();
        this.loadingLayout.invalidateAll();
        this.rowOneItem.invalidateAll();
        this.footerItem.invalidateAll();
        this.rowNineLayout.invalidateAll();
        this.rowEightLayout.invalidateAll();
        this.toolbarLayout.invalidateAll();
        this.rowSixLayout.invalidateAll();
        this.rowSevenLayout.invalidateAll();
        this.rowFiveLayout.invalidateAll();
        this.rowElevenLayout.invalidateAll();
        this.headerLayout.invalidateAll();
        this.sectionOneLayout.invalidateAll();
        this.rowTwoLayout.invalidateAll();
        this.rowFourLayout.invalidateAll();
        // requestRebind schedules executeBindings for later instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the read of this binding's own flag is locked. The children are asked outside the
        // lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked in the same order as in invalidateAll, and the first one with pending
        // work ends the check with true.
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        if (rowThreeLayout.hasPendingBindings()) {
            return true;
        }
        if (rowOneLayout.hasPendingBindings()) {
            return true;
        }
        if (sectionTwoLayout.hasPendingBindings()) {
            return true;
        }
        if (this.rowTenLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (rowOneItem.hasPendingBindings()) {
            return true;
        }
        if (footerItem.hasPendingBindings()) {
            return true;
        }
        if (this.rowNineLayout.hasPendingBindings()) {
            return true;
        }
        if (this.rowEightLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (rowSixLayout.hasPendingBindings()) {
            return true;
        }
        if (this.rowSevenLayout.hasPendingBindings()) {
            return true;
        }
        if (rowFiveLayout.hasPendingBindings()) {
            return true;
        }
        if (this.rowElevenLayout.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (sectionOneLayout.hasPendingBindings()) {
            return true;
        }
        if (rowTwoLayout.hasPendingBindings()) {
            return true;
        }
        if (this.rowFourLayout.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding's flags are zero and all 19 children report nothing
        // pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing, so no variable value ever reaches
        // a view through this method.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id from 0 to 18 selects one child handler, and each handler ORs in bit
        // 1 << localFieldId. Example: localFieldId 5 with fieldId 0 reaches onChangeTitleRow,
        // which ORs in 32.
        switch (localFieldId) {
            case 0:
                return onChangeRowOneItem((RowSettingsItemBinding) object, fieldId);
            case 1:
                return onChangeRowTwoItem((RowSettingsItemBinding) object, fieldId);
            case 2:
                return onChangeRowThreeItem((RowSettingsItemBinding) object, fieldId);
            case 3:
                return onChangeRowFourItem((ContactRowBinding) object, fieldId);
            case 4:
                return onChangeRowFiveItem((ContactRowBinding) object, fieldId);
            case 5:
                return onChangeTitleRow((ItemTitleBinding) object, fieldId);
            case 6:
                return onChangeRowSixItem((RowSettingsItemBinding) object, fieldId);
            case 7:
                return onChangeRowSevenItem((RowSettingsItemBinding) object, fieldId);
            case 8:
                return onChangeRowEightItem((RowSettingsToggleBinding) object, fieldId);
            case 9:
                return onChangeRowNineItem((RowSettingsItemBinding) object, fieldId);
            case 10:
                return onChangeRowTenItem((RowSettingsItemBinding) object, fieldId);
            case 11:
                return onChangeRowElevenItem((RowSettingsItemBinding) object, fieldId);
            case 12:
                return onChangeRowTwelveItem((RowSettingsItemBinding) object, fieldId);
            case 13:
                return onChangeFooterItem((RowSettingsItemBinding) object, fieldId);
            case 14:
                return onChangeRowThirteenItem((RowSettingsItemBinding) object, fieldId);
            case 15:
                return onChangeRowFourteenItem((RowSettingsItemBinding) object, fieldId);
            case 16:
                return onChangeRowFifteenitem((RowSettingsItemBinding) object, fieldId);
            case 17:
                return onChangeRowSixteenItem((RowSettingsItemBinding) object, fieldId);
            case 18:
                return onChangeRowSeventeenItem((RowSettingsItemBinding) object, fieldId);
        }
        // A local field id outside 0 to 18 reports no change.
        return false;
    }

    /**
     * Pattern shared by every handler below. Only fieldId 0 counts as a change of the child: it
     * sets the child's bit under the lock and returns true, which makes the framework request a
     * rebind. Any other fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangeRowOneItem(RowSettingsItemBinding RowOneItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowTwoItem(RowSettingsItemBinding RowTwoItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowThreeItem(RowSettingsItemBinding RowThreeItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for a ContactRowBinding child: local field 3, bit 8.
     */
    private boolean onChangeRowFourItem(ContactRowBinding RowFourItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowFiveItem(ContactRowBinding RowFiveItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the ItemTitleBinding child: local field 5, bit 32.
     */
    private boolean onChangeTitleRow(ItemTitleBinding TitleRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowSixItem(RowSettingsItemBinding RowSixItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowSevenItem(RowSettingsItemBinding RowSevenItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the RowSettingsToggleBinding child: local field 8, bit 256.
     */
    private boolean onChangeRowEightItem(RowSettingsToggleBinding RowEightItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowNineItem(RowSettingsItemBinding RowNineItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowTenItem(RowSettingsItemBinding RowTenItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowElevenItem(RowSettingsItemBinding RowElevenItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowTwelveItem(RowSettingsItemBinding RowTwelveItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 13, bit 8192. The same rule applies: only fieldId 0 is counted.
     */
    private boolean onChangeFooterItem(RowSettingsItemBinding FooterItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowThirteenItem(RowSettingsItemBinding RowThirteenItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16384;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowFourteenItem(RowSettingsItemBinding RowFourteenItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32768;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowFifteenitem(RowSettingsItemBinding Rowfifteenitem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 65536;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowSixteenItem(RowSettingsItemBinding RowSixteenItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 131072;
            }
            return true;
        }
        return false;
    }

    /**
     * The highest handler: local field 18, bit 262144. This is one bit below the invalidateAll
     * bit, 524288.
     */
    private boolean onChangeRowSeventeenItem(RowSettingsItemBinding RowSeventeenItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 262144;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The superclass is updated first, then the same 19 children, so every included row
        // observes with the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.footerLayout.setLifecycleOwner(lifecycleOwner);
        this.rowThreeLayout.setLifecycleOwner(lifecycleOwner);
        this.rowOneLayout.setLifecycleOwner(lifecycleOwner);
        this.sectionTwoLayout.setLifecycleOwner(lifecycleOwner);
        this.rowTenLayout.setLifecycleOwner(lifecycleOwner);
        this.loadingLayout.setLifecycleOwner(lifecycleOwner);
        this.rowOneItem.setLifecycleOwner(lifecycleOwner);
        this.footerItem.setLifecycleOwner(lifecycleOwner);
        this.rowNineLayout.setLifecycleOwner(lifecycleOwner);
        this.rowEightLayout.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
        this.rowSixLayout.setLifecycleOwner(lifecycleOwner);
        this.rowSevenLayout.setLifecycleOwner(lifecycleOwner);
        this.rowFiveLayout.setLifecycleOwner(lifecycleOwner);
        this.rowElevenLayout.setLifecycleOwner(lifecycleOwner);
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
        this.sectionOneLayout.setLifecycleOwner(lifecycleOwner);
        this.rowTwoLayout.setLifecycleOwner(lifecycleOwner);
        this.rowFourLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before any child runs. A child change reported during
        // this pass therefore sets a fresh bit and requests another pass instead of being lost.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // No expressions of this class are evaluated here; executeBindingsOn only runs each
        // child's pending bindings, in the same order used elsewhere.
        executeBindingsOn(this.footerLayout);
        executeBindingsOn(this.rowThreeLayout);
        executeBindingsOn(this.rowOneLayout);
        executeBindingsOn(this.sectionTwoLayout);
        executeBindingsOn(this.rowTenLayout);
        executeBindingsOn(this.loadingLayout);
        executeBindingsOn(this.rowOneItem);
        executeBindingsOn(this.footerItem);
        executeBindingsOn(this.rowNineLayout);
        executeBindingsOn(this.rowEightLayout);
        executeBindingsOn(this.toolbarLayout);
        executeBindingsOn(this.rowSixLayout);
        executeBindingsOn(this.rowSevenLayout);
        executeBindingsOn(this.rowFiveLayout);
        executeBindingsOn(this.rowElevenLayout);
        executeBindingsOn(this.headerLayout);
        executeBindingsOn(this.sectionOneLayout);
        executeBindingsOn(this.rowTwoLayout);
        // A new child must be added here, in invalidateAll, in hasPendingBindings, in
        // setLifecycleOwner and in the constructor, with its own onFieldChange case and bit.
        executeBindingsOn(this.rowFourLayout);
    }
}
