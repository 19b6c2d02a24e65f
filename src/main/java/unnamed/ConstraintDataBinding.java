/*
 * Binds a layout whose root is a ConstraintLayout holding a container, a shadow view and two image
 * buttons, which it finds by id and passes to the parent binding. It declares no variables, so
 * binding work reduces to a dirty-flag handshake: invalidateAll marks the binding dirty and
 * requests a rebind, hasPendingBindings reports the mark, and executeBindings clears it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintDataBinding extends ImageFrameBinding {

    /**
     * Maps each child view id to its slot in the array that mapBindings fills; slot 0 is the root,
     * so the ids take slots 1 to 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.shadow, 2);
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.pip_btn, 4);
    }

    public ConstraintDataBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private ConstraintDataBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slots are cast by position into the order the parent constructor takes: 3 back button, 1
        // container, 4 pip button, 2 shadow.
        super(dataBindingComponent, view, 0, (ImageView) bindings[3], (FrameLayout) bindings[1], (ImageView) bindings[4], (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Reports every variable id as handled without storing anything.
        return true;
    }
}
