/*
 * Concrete binding for a search layout made of a root linear layout, an edit field and a recycler
 * list. With no bound variables, executeBindings only clears the dirty flags.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomEditText;

public class SearchBinding extends CountryPickerBinding
{
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.pager, 1);
        // Together with the line above, this assigns pager to slot 1 and barList to slot 2. Slot 0
        // holds the root, so mapBindings is told there are three slots.
        SearchBinding.sViewsWithIds.put(R.id.barList, 2);
    }
    
    public SearchBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, (ViewDataBinding.IncludedLayouts)null, SearchBinding.sViewsWithIds));
    }
    
    private SearchBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // These casts fix the slot-to-type contract: slot 2 is the RecyclerView, slot 0 the
        // LinearLayout and slot 1 the CustomEditText.
        super(dataBindingComponent, view, 0, (RecyclerView)bindings[2], (LinearLayout)bindings[0], (CustomEditText)bindings[1]);
        this.mDirtyFlags = -1L;
        // Clears any tag on the container before setRootTag attaches this binding to the root
        // view.
        this.container.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    /**
     * Bindings are pending only between invalidateAll, which sets the flags to 1, and the next
     * executeBindings, which resets them to 0. Access is synchronized on the binding.
     */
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
        return true;
    }
}
