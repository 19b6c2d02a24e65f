/*
 * Handles the crop screen's save click. Unless a pinch, a drag or a crop-area drag is still in
 * progress, it passes the cropped bitmap to the host fragment. It then hides the crop view's
 * image, back view, dim and frame, and finishes the page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.pelbenix.messenger.gallery_picker.components.crop.CropView;

/**
 * Click listener that hands the cropped bitmap to the host and hides the crop view.
 */
public final class CropSaveClickListener implements View.OnClickListener {
    public final ImageCropPage owner;

    public CropSaveClickListener(final ImageCropPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        boolean isEnableButton = true;
        // A click made during any of these gestures is ignored entirely and has no effect.
        if (this.owner.cropView.gestureDetector.scaleDetector.isInProgress() || this.owner.cropView.gestureDetector.dragging || this.owner.cropView.areaView.isDragging) {
            isEnableButton = false;
        }
        if (isEnableButton) {
            ImageCropPage.CropHost host = this.owner.host;
            final Bitmap result = this.owner.cropView != null ? this.owner.cropView.getResult() : null;
            // The host is cast to MediaPreviewCropHost, so any other CropHost type throws
            // ClassCastException here.
            MediaPreviewFragment.postBitmapTask(((MediaPreviewCropHost) host).fragment, result, null);
            CropView cropView = this.owner.cropView;
            cropView.backView.setVisibility(View.INVISIBLE);
            cropView.imageView.setVisibility(View.INVISIBLE);
            cropView.areaView.setDimVisibility(false);
            cropView.areaView.setFrameVisibility(false);
            cropView.areaView.invalidate();
            this.owner.finishFragment(true);
        }
    }
}
