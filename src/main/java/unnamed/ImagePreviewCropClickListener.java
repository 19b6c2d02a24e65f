package unnamed;

import android.view.View;

/*
Starts the asynchronous crop on the fragment's crop view.
*/
public final class ImagePreviewCropClickListener implements View.OnClickListener {

    public final ImagePreviewFragment fragment;

    public ImagePreviewCropClickListener(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImagePreviewFragment fragment = this.fragment;

        // Errors from starting the crop are caught so the click cannot crash the fragment.
        try {
            fragment.binding.cropImageView.getCroppedImageAsync();
        } catch (Exception e) {
            Object tag = AppUtils.debugTag;
        }

    }
}
