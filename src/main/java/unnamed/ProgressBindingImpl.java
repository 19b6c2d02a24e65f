/*
 * Binds a layout of an icon, a circular progress view and a divider, with no data variables to
 * apply. The constructor finds four views under the root through the id table, gives the three
 * named ones to the superclass, clears the root's tag and calls invalidateAll to request a rebind.
 * executeBindings only clears the dirty flags, under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelbenix.messenger.R;
import android.widget.ImageView;
import com.pelbenix.messenger.components.ProgressCircular;

public class ProgressBindingImpl extends ProgressBinding {
    /**
     * Gives each view id its slot in the bindings array; slot 0 is the root, so four slots are
     * mapped.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    /**
     * All bits start set, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressCircular) bindings[2], (View) bindings[3]);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
