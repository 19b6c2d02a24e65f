/*
 * Data binding for a layout whose views all go to ViewerLayoutBinding. mapBindings fills a 19-slot
 * array, with the root in slot 0 and each id-mapped view in the slot that sViewsWithIds gives it,
 * and the private constructor casts slots 1 to 18 into the superclass fields. The layout has no
 * variables or observed fields, so binding only tracks one dirty flag. invalidateAll sets it and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.ProgressCircular;

public class ActivityChangeBackgroundBinding extends ViewerLayoutBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
     * slots run 1 to 18 and the array needs 19 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameContainer, 1);
        sViewsWithIds.put(R.id.horizontalScrollView, 2);
        sViewsWithIds.put(R.id.photoView, 3);
        sViewsWithIds.put(R.id.avatarView, 4);
        sViewsWithIds.put(R.id.coverView, 5);
        sViewsWithIds.put(R.id.badgeView, 6);
        sViewsWithIds.put(R.id.thumbView, 7);
        sViewsWithIds.put(R.id.iconView, 8);
        sViewsWithIds.put(R.id.previewView, 9);
        sViewsWithIds.put(R.id.closeView, 10);
        sViewsWithIds.put(R.id.playView, 11);
        sViewsWithIds.put(R.id.muteView, 12);
        sViewsWithIds.put(R.id.menuView, 13);
        sViewsWithIds.put(R.id.shareView, 14);
        sViewsWithIds.put(R.id.moreView, 15);
        sViewsWithIds.put(R.id.labelView, 16);
        sViewsWithIds.put(R.id.rowLayout, 17);
        sViewsWithIds.put(R.id.spinner, 18);
    }

    /**
     * Starts at -1, which reads as pending until the first executeBindings; the constructor sets
     * it to 1 at once.
     */
    private long mDirtyFlags = -1;

    public ActivityChangeBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ActivityChangeBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match sViewsWithIds. For example, the view with id photoView lands in
        // slot 3 and is passed as the third view argument, cast to CustomImageView.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (HorizontalScrollView) bindings[2], (CustomImageView) bindings[3], (ImageView) bindings[4], (CustomImageView) bindings[5], (CustomImageView) bindings[6], (CustomImageView) bindings[7], (CustomImageView) bindings[8], (CustomImageView) bindings[9], (CustomImageView) bindings[10], (CustomImageView) bindings[11], (CustomImageView) bindings[12], (CustomImageView) bindings[13], (CustomImageView) bindings[14], (CustomImageView) bindings[15], (ImageView) bindings[16], (LinearLayout) bindings[17], (ProgressCircular) bindings[18]);
        ((View) bindings[0]).setTag(null);
        // The root's tag, cleared just above, is replaced by the binding itself, so the root view
        // can be mapped back to this binding.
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
        // Accepts every variable id without storing anything, since this binding has no variable
        // fields.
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
