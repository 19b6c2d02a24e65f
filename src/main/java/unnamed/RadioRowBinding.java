/*
 * Concrete binding for a row layout with a radio button and a text view. It has no bound
 * variables, so its dirty-flag cycle only tracks whether a rebind was requested.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public class RadioRowBinding extends RadioTextBinding
{
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    
    static {
        // Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is taken
        // by the root layout, hence three slots.
        sViewsWithIds = new SparseIntArray();
        RadioRowBinding.sViewsWithIds.put(R.id.divider, 1);
        RadioRowBinding.sViewsWithIds.put(R.id.check, 2);
    }
    
    public RadioRowBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, (ViewDataBinding.IncludedLayouts)null, RadioRowBinding.sViewsWithIds));
    }
    
    private RadioRowBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slots 2 and 1 must match the types the parent constructor expects, so changing the id
        // map requires changing these casts.
        super(dataBindingComponent, view, 0, (CustomRadioButton)bindings[2], (CustomTextView)bindings[1]);
        // Starts with all bits set, so the binding counts as pending even before invalidateAll
        // narrows the flags to 1 and requests a rebind.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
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
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Reports every variable as accepted yet stores nothing; likewise, onFieldChange never
        // triggers a rebind.
        return true;
    }
}
