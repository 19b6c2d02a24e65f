package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.gallery_picker.components.CheckBox;
import com.pelbenix.messenger.components.CustomImageView;

/** Binding of layout/row_media_explore_video: the shared-media video cell. */
public class RowMediaExploreVideoBinding extends CheckBoxItemBinding {

    /**
     * Slot 1 holds the image and slot 2 the checkbox. Slot 0 is the root FrameLayout, which needs
     * no id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // These indexes must match the casts in the private constructor. Changing one without the
        // other puts the wrong view in a field, and the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgMediaExploreVideo, 1);
        sViewsWithIds.put(R.id.chkMediaExploreVideo, 2);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to bit 0.
     */
    public long mDirtyFlags = -1L;

    public RowMediaExploreVideoBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots: the root plus the two views in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RowMediaExploreVideoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // CheckBoxItemBinding takes the checkbox first, then the image, then the container. The
        // root FrameLayout from slot 0 becomes the container.
        super(bindingComponent, root, 0, (CheckBox) bindings[2], (CustomImageView) bindings[1],
            (FrameLayout) bindings[0]);
        // container is the root view itself, so this clears the root's tag before setRootTag
        // stores this binding there.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind.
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
                // A nonzero flag means a rebind is still pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every variable id is reported as accepted, though the layout has none.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                // There are no observed fields, so no change ever asks for a rebind.
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the dirty flag.
            mDirtyFlags = 0;
        }
    }
}
