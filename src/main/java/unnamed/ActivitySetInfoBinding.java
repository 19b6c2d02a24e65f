/*
 * Data binding that hands every view of its layout to RegisterBinding, including the root, which
 * the private constructor passes as a RelativeLayout. mapBindings fills 18 slots: the root goes in
 * slot 0 and the id-mapped views in slots 1 to 17. Each slot is cast to the type the superclass
 * expects. There are no variables or observed fields, so the binding only tracks a dirty flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public class ActivitySetInfoBinding extends RegisterBinding {
    /**
     * Slot numbers follow the order of the superclass constructor's view arguments. Changing a
     * number without changing the matching cast leads to a ClassCastException when the binding is
     * built.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frameContainer, 1);
        sViewsWithIds.put(R.id.primaryEdit, 2);
        sViewsWithIds.put(R.id.secondaryEdit, 3);
        sViewsWithIds.put(R.id.previewFrame, 4);
        sViewsWithIds.put(R.id.thumbnailFrame, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.iconView, 7);
        sViewsWithIds.put(R.id.actionIcon, 8);
        sViewsWithIds.put(R.id.commentImage, 9);
        sViewsWithIds.put(R.id.buttonBar, 10);
        sViewsWithIds.put(R.id.commentFrame, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.titleView, 13);
        sViewsWithIds.put(R.id.nameView, 14);
        sViewsWithIds.put(R.id.countView, 15);
        sViewsWithIds.put(R.id.captionView, 16);
        sViewsWithIds.put(R.id.statusView, 17);
    }

    private long mDirtyFlags = -1;

    public ActivitySetInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ActivitySetInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both the first view argument and the view whose tag is cleared next. For
        // example, the view with id progress sits in slot 12 and must be a ProgressCircular.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (FrameLayout) bindings[1], (CustomEditText) bindings[2], (CustomEditText) bindings[3], (FrameLayout) bindings[4], (FrameLayout) bindings[5], (CustomImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (LinearLayout) bindings[10], (ConstraintLayout) bindings[11], (ProgressCircular) bindings[12], (CustomTextView) bindings[13], (CustomTextView) bindings[14], (CustomTextView) bindings[15], (CustomTextView) bindings[16], (CustomTextView) bindings[17]);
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
