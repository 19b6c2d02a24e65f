/*
 * Binds a settings toggle row with no variables: it maps a title, a container layout, a switch and
 * a subtitle into slots 1 to 4 and passes them to RowSettingsToggleBinding. Construction clears
 * the root tag, registers the root and calls invalidateAll. The later executeBindings pass only
 * resets the dirty flags to 0, and no view is written.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public class RowSettingsToggleBindingImpl extends RowSettingsToggleBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.switchView, 3);
        sViewsWithIds.put(R.id.subtitleView, 4);
    }

    /**
     * Begins at -1 so the row counts as pending; invalidateAll sets 1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1;

    public RowSettingsToggleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RowSettingsToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers in sViewsWithIds; if the layout's view types differ, the
        // cast throws while the row is being built.
        super(bindingComponent, root, 0, (CustomTextView) bindings[1], (LinearLayout) bindings[2], (CustomSwitch) bindings[3], (CustomTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
