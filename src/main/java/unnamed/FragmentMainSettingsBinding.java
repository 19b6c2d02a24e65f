/*
 * Binds a settings layout made of directly found rows plus two included row layouts that have
 * their own bindings. The dirty flag has three bits: two set by onFieldChange for the observed
 * local fields and one set by invalidateAll. Every lifecycle step is forwarded to the two included
 * bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * both children, so a pass over this binding also refreshes them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public class FragmentMainSettingsBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized to 12 to match the slot count passed to mapBindings; include indices must fall
        // inside that range.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 holds two included layouts, and their bindings go to slots 2 and 3.
        // row_settings_item_multi goes to slot 2 and row_settings_toggle to slot 3, which is why
        // the constructor casts those slots to binding types instead of views.
        sIncludes.setIncludes(1, new String[]{"row_settings_item_multi", "row_settings_toggle"}, new int[]{2, 3}, new int[]{R.layout.row_settings_item_multi, R.layout.row_settings_toggle});
        sViewsWithIds = new SparseIntArray();
        // Ids start at 4 because slots 0 to 3 are taken by the root, the include parent and the
        // two included bindings.
        sViewsWithIds.put(R.id.privacyRow, 4);
        sViewsWithIds.put(R.id.appearanceRow, 5);
        sViewsWithIds.put(R.id.clearCacheRow, 6);
        sViewsWithIds.put(R.id.mobileDownloadRow, 7);
        sViewsWithIds.put(R.id.autoSaveSwitch, 8);
        sViewsWithIds.put(R.id.helpRow, 9);
        sViewsWithIds.put(R.id.askRow, 10);
        sViewsWithIds.put(R.id.languageRow, 11);
    }

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RowSettingsItemMultiBinding layout;
    @NonNull
    public final RowSettingsToggleBinding typingLabelRow;
    @NonNull
    public final CustomTextView privacyRow;
    @NonNull
    public final CustomTextView appearanceRow;
    @NonNull
    public final CustomTextView clearCacheRow;
    @NonNull
    public final CustomTextView mobileDownloadRow;
    @NonNull
    public final CustomSwitch autoSaveSwitch;
    @NonNull
    public final CustomTextView helpRow;
    @NonNull
    public final CustomTextView askRow;
    @NonNull
    public final CustomTextView languageRow;
    /**
     * Bits 0 and 1 record changes to the two observed local fields and bit 2 records a full
     * invalidation. The initial -1 has all bits set.
     */
    public long mDirtyFlags = -1L;

    public FragmentMainSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMainSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers two observed local fields, which are the ids 0 and 1 that onFieldChange
        // accepts.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.layout = (RowSettingsItemMultiBinding) bindings[2];
        this.typingLabelRow = (RowSettingsToggleBinding) bindings[3];
        this.privacyRow = (CustomTextView) bindings[4];
        this.appearanceRow = (CustomTextView) bindings[5];
        this.clearCacheRow = (CustomTextView) bindings[6];
        this.mobileDownloadRow = (CustomTextView) bindings[7];
        this.autoSaveSwitch = (CustomSwitch) bindings[8];
        this.helpRow = (CustomTextView) bindings[9];
        this.askRow = (CustomTextView) bindings[10];
        this.languageRow = (CustomTextView) bindings[11];
        // Makes this binding the parent of each included binding so their rebind requests go
        // through this one. Both must be set after the fields are assigned, or null would be
        // passed.
        setContainedBinding(this.layout);
        setContainedBinding(this.typingLabelRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 (value 4) and overwrites any field bits. The included bindings are
            // invalidated too so their views are refreshed by the same pass.
            this.mDirtyFlags = 1L << 2;
        }
        this.layout.invalidateAll();
        this.typingLabelRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending if either included binding still has work, so executePendingBindings on
        // this binding reaches the children.
        return layout.hasPendingBindings() || typingLabelRow.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reacts only to a whole-object change (fieldId 0) on local field 0 or 1. For example,
        // localFieldId 1 sets bit 1, so flags of 0 become 2 and true is returned to request a
        // rebind.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included bindings follow the same lifecycle as this one.
        this.layout.setLifecycleOwner(lifecycleOwner);
        this.typingLabelRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The children run after this binding's flags are cleared, in the same order they were
        // attached.
        executeBindingsOn(this.layout);
        executeBindingsOn(this.typingLabelRow);
    }
}
