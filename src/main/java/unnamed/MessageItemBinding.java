/*
 * Data-binding class for a contact-list row: it maps the layout's root and three child views into
 * the fields of ItemContactListBinding but binds no variables. The constructor finds the views
 * through viewIdIndexes, marks the binding dirty and requests a rebind. executeBindings only
 * clears that mark, so the views keep whatever is set on them elsewhere.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class MessageItemBinding extends ItemContactListBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public long dirtyFlags;

    static {
        MessageItemBinding.viewIdIndexes.put(R.id.tvName, 1);
        MessageItemBinding.viewIdIndexes.put(R.id.tvNumber, 2);
        MessageItemBinding.viewIdIndexes.put(R.id.ivAvatar, 3);
    }

    public MessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots cover the root and the three ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, MessageItemBinding.viewIdIndexes));
    }

    private MessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // The super constructor takes the views in the order avatar, root, name, number, so the
        // array slots are passed as 3, 0, 1, 2.
        super(bindingComponent, view, 0, (CustomImageView) bindings[3], (RelativeLayout) bindings[0], (CustomTextView) bindings[1], (CustomTextView) bindings[2]);
        this.dirtyFlags = -1L;

        // Clears the tag on the root layout once its views have been mapped.
        container.setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only marks them clean.
            dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int fieldId, Object object, int value) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Every variable id is accepted and its value ignored.
        return true;
    }
}
