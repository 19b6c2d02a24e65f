/*
 * Binds a list item made of a linear layout around one image view, with no bound variables. The
 * views are mapped once into a two-slot array, with the root in slot 0 and the registered image id
 * in slot 1. The only binding state is a dirty flag that invalidateAll raises and executeBindings
 * clears without touching any view.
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

import com.pelbenix.messenger.components.CustomImageView;

public class ImageViewItemBinding extends CustomImageViewBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1, so a new binding reports
     * pending work until it is executed.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // The value 1 is the image's slot in the array that mapBindings fills, matching the index
        // read in the private constructor.
        ids.put(R.id.image_SimpleDraweeView, 1);
    }

    public ImageViewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    // Views are mapped once and shared between the super call and the root layout.
    private ImageViewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomImageView) bindings[1]);
        LinearLayout layout = (LinearLayout) bindings[0];
        this.rootLayout = layout;
        layout.setTag((Object) null);
        this.setRootTag(root);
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
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as handled, yet nothing is kept.
        return true;
    }
}
