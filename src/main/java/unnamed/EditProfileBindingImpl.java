/*
 * Concrete binding for the username edit layout. The public constructor walks the view tree with
 * mapBindings, which fills a five-slot array: the root at 0, and each view tagged with one of the
 * four ids at the index given in sViewsWithIds. The private constructor casts those slots and
 * passes them to the base. The layout has no variables or observed fields, so mDirtyFlags only
 * records whether the first bind is still pending: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

/** Binding of the profile editor's single-field (username) layout, layout 2131558544. */
public class EditProfileBindingImpl extends EditProfileBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is a slot in the bindings array and must match the cast in the private
        // constructor; for example, the view with the id stored at 3 is cast to CustomEditText.
        sViewsWithIds.put(R.id.username_title, 1);
        sViewsWithIds.put(R.id.username_counter, 2);
        sViewsWithIds.put(R.id.username_input, 3);
        sViewsWithIds.put(R.id.username_icon, 4);
    }

    public long mDirtyFlags = -1L;

    public EditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CustomTextView) bindings[1], (CustomTextView) bindings[2], (CustomEditText) bindings[3], (ImageView) bindings[4]);
        this.root.setTag(null);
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled, though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
