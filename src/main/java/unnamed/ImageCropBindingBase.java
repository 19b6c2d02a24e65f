/*
 * Data binding base for a crop-and-caption layout. It holds nineteen view references, including a
 * CropImageView, a caption edit text, a zooming image view, a download progress view and a check
 * box. The rest are image, text and layout views. The constructor stores each view exactly as
 * passed and forwards the component, root and local field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageViewZooming;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.ProgressDownload;
import com.pelbenix.messenger.view.SmoothCheckBox;
import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class ImageCropBindingBase extends ViewDataBinding {
    @NonNull
    public final CropImageView cropImageView;
    @NonNull
    public final CustomEditText captionEditText;
    @NonNull
    public final ImageView toolbar;
    /**
     * Five ImageView fields appear in a row, from toolbar through rotateLayout. A subclass must
     * pass them in the constructor's parameter order, because swapping two of them still compiles
     * and silently wires the wrong view.
     */
    @NonNull
    public final ImageView originButton;
    @NonNull
    public final ImageView anglePicker;
    @NonNull
    public final ImageView selectImageButton;
    @NonNull
    public final ImageView rotateLayout;
    /**
     * Two RelativeLayout parameters are adjacent here, so the same ordering care applies to them.
     */
    @NonNull
    public final RelativeLayout flipHorizontalButton;
    @NonNull
    public final RelativeLayout resetLabel;
    @NonNull
    public final FrameLayout rotate90Button;
    @NonNull
    public final LinearLayout squareButton;
    @NonNull
    public final SmoothCheckBox cropButton;
    /**
     * Three CustomTextView fields follow one another; their constructor order must match the
     * intended views just as strictly.
     */
    @NonNull
    public final CustomTextView resetButton;
    @NonNull
    public final CustomTextView bottomNavigation;
    @NonNull
    public final CustomTextView cropLabel;
    @NonNull
    public final ProgressDownload progressDownload;
    @NonNull
    public final CustomImageViewZooming zoomImageView;
    @NonNull
    public final LinearLayout rotateLabel;
    @NonNull
    public final RelativeLayout cropImage;

    /**
     * Parameter order after _localFieldCount matches the field order above one to one.
     */
    protected ImageCropBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CropImageView cropImageView, CustomEditText captionEditText, ImageView toolbar, ImageView originButton, ImageView anglePicker, ImageView selectImageButton, ImageView rotateLayout, RelativeLayout flipHorizontalButton, RelativeLayout resetLabel, FrameLayout rotate90Button, LinearLayout squareButton, SmoothCheckBox cropButton, CustomTextView resetButton, CustomTextView bottomNavigation, CustomTextView cropLabel, ProgressDownload progressDownload, CustomImageViewZooming zoomImageView, LinearLayout rotateLabel, RelativeLayout cropImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.captionEditText = captionEditText;
        this.toolbar = toolbar;
        this.originButton = originButton;
        this.anglePicker = anglePicker;
        this.selectImageButton = selectImageButton;
        this.rotateLayout = rotateLayout;
        this.flipHorizontalButton = flipHorizontalButton;
        this.resetLabel = resetLabel;
        this.rotate90Button = rotate90Button;
        this.squareButton = squareButton;
        this.cropButton = cropButton;
        this.resetButton = resetButton;
        this.bottomNavigation = bottomNavigation;
        this.cropLabel = cropLabel;
        this.progressDownload = progressDownload;
        this.zoomImageView = zoomImageView;
        this.rotateLabel = rotateLabel;
        this.cropImage = cropImage;
    }
}
