/*
 * Switches the image preview's crop frame between an oval and a rectangle as a toggle changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropShapeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public CropShapeToggleListener(ImagePreviewFragment owner) {
        this.owner = owner;
    }

    public final ImagePreviewFragment owner;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ImagePreviewFragment owner = this.owner;
        // When checked, the frame gets a 1:1 ratio, so the oval is drawn on a square frame.
        if (isChecked) {
            owner.binding.cropImageView.setAspectRatio(1, 1);
            owner.binding.cropImageView.setCropShape(CropImageView.CropShape.OVAL);
            return;
        }
        CropImageView cropImageView = owner.binding.cropImageView;
        // When unchecked, the ratio values on c_2 go back to 1:1 but the fixed ratio is switched
        // off, so the rectangle can be resized freely.
        cropImageView.c_2.setAspectRatioX(1);
        cropImageView.c_2.setAspectRatioY(1);
        cropImageView.setFixedAspectRatio(false);
        owner.binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
    }
}
