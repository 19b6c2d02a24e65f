/*
 * Data-binding class for an image-crop screen. A static table maps view ids to slots, mapBindings
 * fills a 20-slot array from the root view, and the private constructor hands those slots to the
 * base class and keeps slot 0 as the root LinearLayout. No variables or observable fields are
 * bound, so rebinding only changes mDirtyFlags. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageViewZooming;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.ProgressDownload;
import com.pelbenix.messenger.view.SmoothCheckBox;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ImageCropBinding extends ImageCropBindingBase {

    /**
     * Maps each view id to the slot in the bindings array that mapBindings fills for that view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cropImage, 1);
        sViewsWithIds.put(R.id.selectImageButton, 2);
        sViewsWithIds.put(R.id.cropLabel, 3);
        sViewsWithIds.put(R.id.originButton, 4);
        sViewsWithIds.put(R.id.rotateLayout, 5);
        sViewsWithIds.put(R.id.flipVerticalButton, 6);
        sViewsWithIds.put(R.id.rotate90Button, 7);
        sViewsWithIds.put(R.id.imageLoading, 8);
        sViewsWithIds.put(R.id.sampleImage, 9);
        sViewsWithIds.put(R.id.squareButton, 10);
        sViewsWithIds.put(R.id.resetLayout, 11);
        sViewsWithIds.put(R.id.resetLabel, 12);
        sViewsWithIds.put(R.id.cropButton, 13);
        sViewsWithIds.put(R.id.flipHorizontalButton, 14);
        sViewsWithIds.put(R.id.resetButton, 15);
        sViewsWithIds.put(R.id.rotateLabel, 16);
        sViewsWithIds.put(R.id.anglePicker, 17);
        sViewsWithIds.put(R.id.bottomNavigation, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ImageCropBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 20-element array filled through
        // the id table; null means no included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    /**
     * Passes the mapped slots to the base class as typed views; a slot whose view was not found in
     * the tree stays null.
     */
    private ImageCropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CropImageView) bindings[6]
            , (CustomEditText) bindings[11]
            , (ImageView) bindings[19]
            , (ImageView) bindings[4]
            , (ImageView) bindings[17]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[12]
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (SmoothCheckBox) bindings[13]
            , (CustomTextView) bindings[15]
            , (CustomTextView) bindings[18]
            , (CustomTextView) bindings[3]
            , (ProgressDownload) bindings[9]
            , (CustomImageViewZooming) bindings[8]
            , (LinearLayout) bindings[16]
            , (RelativeLayout) bindings[1]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared because data binding used that tag
        // only to locate the view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so this stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no observed fields, so no change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound; a binding pass only clears the dirty flags, so hasPendingBindings then
     * returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so a binding is pending from creation; invalidateAll in the
     * constructor narrows it to a single bit.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
