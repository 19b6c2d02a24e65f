/*
 * Exposes nineteen views of an image-preview layout as public final fields: zoom and crop image
 * views, a download progress view, caption text and edit field, like controls, a switch and a
 * check box. The public constructor has mapBindings fill a 20-slot array from the root and the id
 * map. The private constructor casts each slot into its field, then tags the root and invalidates.
 * No variable is ever accepted, and executeBindings only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;

public class FragmentImagePreviewBinding extends ViewDataBinding {
    /**
     * Filled during class initialisation, before any constructor runs; it maps each id to a slot
     * from 1 to 19. For example R.id.like_count_text maps to 14, so bindings[14] becomes
     * likeCountText as a TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.zoom_image_view, 1);
        sViewsWithIds.put(R.id.crop_image_view, 2);
        sViewsWithIds.put(R.id.progress_download, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.actions_layout, 5);
        sViewsWithIds.put(R.id.save_button, 6);
        sViewsWithIds.put(R.id.rotate_button, 7);
        sViewsWithIds.put(R.id.owner_action_button, 8);
        sViewsWithIds.put(R.id.image_action_button, 9);
        sViewsWithIds.put(R.id.bottom_layout, 10);
        sViewsWithIds.put(R.id.caption_text, 11);
        sViewsWithIds.put(R.id.like_button, 12);
        sViewsWithIds.put(R.id.like_icon, 13);
        sViewsWithIds.put(R.id.like_count_text, 14);
        sViewsWithIds.put(R.id.avatar_switch, 15);
        sViewsWithIds.put(R.id.edit_layout, 16);
        sViewsWithIds.put(R.id.caption_edit_text, 17);
        sViewsWithIds.put(R.id.confirm_button, 18);
        sViewsWithIds.put(R.id.check_box, 19);
    }
    @NonNull
    public final com.pelbenix.messenger.components.CustomImageViewZooming zoomImageView;
    @NonNull
    public final com.theartofdev.edmodo.cropper.CropImageView cropImageView;
    @NonNull
    public final com.pelbenix.messenger.view.ProgressDownload progressDownload;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout actionsLayout;
    @NonNull
    public final android.widget.ImageView saveButton;
    @NonNull
    public final android.widget.ImageView rotateButton;
    @NonNull
    public final android.widget.ImageView ownerActionButton;
    @NonNull
    public final android.widget.ImageView imageActionButton;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.TextView captionText;
    @NonNull
    public final android.widget.LinearLayout likeButton;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final android.widget.TextView likeCountText;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat avatarSwitch;
    @NonNull
    public final android.widget.LinearLayout editLayout;
    @NonNull
    public final com.pelbenix.messenger.components.CustomEditText captionEditText;
    @NonNull
    public final android.widget.ImageView confirmButton;
    @NonNull
    public final com.pelbenix.messenger.view.SmoothCheckBox checkBox;
    /**
     * All bits set, so the binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public FragmentImagePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root slot plus nineteen mapped ids; a new view needs both a map entry and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private FragmentImagePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked.
        super(bindingComponent, root, 0);
        // Each cast relies on the slot number from sViewsWithIds; a slot whose id is not in the
        // inflated layout stays null.
        this.zoomImageView = (com.pelbenix.messenger.components.CustomImageViewZooming) bindings[1];
        this.cropImageView = (com.theartofdev.edmodo.cropper.CropImageView) bindings[2];
        this.progressDownload = (com.pelbenix.messenger.view.ProgressDownload) bindings[3];
        this.titleText = (android.widget.TextView) bindings[4];
        this.actionsLayout = (android.widget.LinearLayout) bindings[5];
        this.saveButton = (android.widget.ImageView) bindings[6];
        this.rotateButton = (android.widget.ImageView) bindings[7];
        this.ownerActionButton = (android.widget.ImageView) bindings[8];
        this.imageActionButton = (android.widget.ImageView) bindings[9];
        this.bottomLayout = (android.widget.LinearLayout) bindings[10];
        this.captionText = (android.widget.TextView) bindings[11];
        this.likeButton = (android.widget.LinearLayout) bindings[12];
        this.likeIcon = (android.widget.ImageView) bindings[13];
        this.likeCountText = (android.widget.TextView) bindings[14];
        this.avatarSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[15];
        this.editLayout = (android.widget.LinearLayout) bindings[16];
        this.captionEditText = (com.pelbenix.messenger.components.CustomEditText) bindings[17];
        this.confirmButton = (android.widget.ImageView) bindings[18];
        this.checkBox = (com.pelbenix.messenger.view.SmoothCheckBox) bindings[19];
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be found from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, since no variables exist.
            mDirtyFlags = 1L;
        }
        // Schedules executePendingBindings, which leads to executeBindings clearing the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns the comparison while the lock is still held, so the read cannot interleave
            // with a write.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling the caller that the variable was not set; nothing is
        // stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so executing only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
