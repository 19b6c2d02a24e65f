package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.work.R;

import com.pelbenix.messenger.components.CustomTextView;

/**
 * Binding for a layout with no variables: executeBindings only clears the dirty flag, and
 * setVariable accepts and ignores any index.
 */
public class RowSettingsItemBindingImpl extends RowSettingsItemBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        // View ids fill slots 1 and 2. Slot 0 is the root RelativeLayout, so mapBindings is sized
        // 3.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_icon, 1);
        VIEW_IDS.put(R.id.text, 2);
    }
    
    public RowSettingsItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, RowSettingsItemBindingImpl.VIEW_IDS));
    }

    private RowSettingsItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Slot 1 must be the ImageView and slot 2 the CustomTextView, matching VIEW_IDS.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (CustomTextView)bindings[2]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (RelativeLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so bindings are scheduled once after
        // construction.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableIndex, @Nullable final Object variable) {
        return true;
    }
}
