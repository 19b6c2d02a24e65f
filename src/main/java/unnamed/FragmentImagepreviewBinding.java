/*
 * Exposes eight views of an image-editing layout as public final fields: a toolbar, option rows,
 * action and crop buttons, a shape switch, a crop view and a caption input. The public constructor
 * has mapBindings build a 9-slot array from the root and the id map. The private constructor casts
 * each slot into its field, tags the root and invalidates. Variables are rejected, and rebinds
 * only clear the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;

public class FragmentImagepreviewBinding extends ViewDataBinding {
    /**
     * Maps each id to a slot from 1 to 8; for example R.id.crop_image_view maps to 6, so
     * bindings[6] is cast to CropImageView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.top_options, 2);
        sViewsWithIds.put(R.id.action_button, 3);
        sViewsWithIds.put(R.id.crop_button, 4);
        sViewsWithIds.put(R.id.shape_toggle, 5);
        sViewsWithIds.put(R.id.crop_image_view, 6);
        sViewsWithIds.put(R.id.bottom_options, 7);
        sViewsWithIds.put(R.id.caption_input, 8);
    }
    @NonNull
    public final android.widget.FrameLayout toolbar;
    @NonNull
    public final android.widget.LinearLayout topOptions;
    @NonNull
    public final android.widget.ImageView actionButton;
    @NonNull
    public final android.widget.ImageView cropButton;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat shapeToggle;
    @NonNull
    public final com.theartofdev.edmodo.cropper.CropImageView cropImageView;
    @NonNull
    public final android.widget.LinearLayout bottomOptions;
    @NonNull
    public final com.pelbenix.messenger.components.CustomEditText captionInput;
    /**
     * All bits start set, so bindings are pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentImagepreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus eight mapped ids, so it reaches the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentImagepreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts must follow the slot numbers in sViewsWithIds; an id absent from the layout
        // leaves its field null.
        this.toolbar = (android.widget.FrameLayout) bindings[1];
        this.topOptions = (android.widget.LinearLayout) bindings[2];
        this.actionButton = (android.widget.ImageView) bindings[3];
        this.cropButton = (android.widget.ImageView) bindings[4];
        this.shapeToggle = (androidx.appcompat.widget.SwitchCompat) bindings[5];
        this.cropImageView = (com.theartofdev.edmodo.cropper.CropImageView) bindings[6];
        this.bottomOptions = (android.widget.LinearLayout) bindings[7];
        this.captionInput = (com.pelbenix.messenger.components.CustomEditText) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executePendingBindings, which ends in executeBindings resetting the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes, so the result agrees with any concurrent
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, so callers are told nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a rebind is never requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag, leaving the binding idle until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
