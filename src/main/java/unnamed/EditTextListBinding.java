/*
 * Binds a layout whose ConstraintLayout root holds an edit text, a RecyclerView and an empty-state
 * text view, which it locates by id and passes to the parent binding; the parent owns the root
 * field. No variables are declared, so invalidateAll, hasPendingBindings and executeBindings only
 * set, report and clear a dirty flag.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

public class EditTextListBinding extends ConstraintBinding {

    /**
     * Id-to-slot table for mapBindings; slot 0 is the root, so the three ids take slots 1 to 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tv_empty_view, 3);
    }

    public EditTextListBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private EditTextListBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Casts slots by position into the parent's order: edit text 1, root 0, list 2, empty view
        // 3.
        super(dataBindingComponent, view, 0, (CustomEditText) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (CustomTextView) bindings[3]);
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
        // Every variable id reports as handled; nothing is stored.
        return true;
    }
}
