/*
 * On click, opens a crop page for the preview's current media item. The file is decoded at a scale
 * fitted to the display size and handed, with a stored orientation, to a new crop page that the
 * preview fragment presents. The preview switches to edit mode 1 and keeps the crop page as its
 * preview helper. Any failure, such as an index outside mediaItems, is printed and ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.pelbenix.messenger.gallery_picker.components.crop.CropView;

import java.io.File;

public final class CropClickListener implements View.OnClickListener {
    public final MediaPreviewFragment cropController;

    @Override
    public final void onClick(View view) {
        MediaPreviewFragment cropController = this.cropController;
        try {
            MediaManager.MediaEntry photoEntry = cropController.mediaItems.get(cropController.currentIndex);
            File file = new File(photoEntry.path);
            Point displaySize = AppUtils.displaySize;
            Bitmap bitmap = AppUtils.loadScaledBitmap(file, displaySize.x, displaySize.y);
            // If decoding gives a null bitmap, the preview stays unchanged and no page opens.
            if (bitmap != null) {
                ImageCropPage cropFragment = new ImageCropPage();
                cropController.previewHelper = cropFragment;
                int orientation = photoEntry.imageDuration;
                cropFragment.bitmap = bitmap;
                cropFragment.orientation = orientation;
                cropController.editMode = 1;
                cropFragment.host = new MediaPreviewCropHost(cropController);
                CropView cropView = cropFragment.cropView;
                // The crop view may not exist yet. When it does, its frame and dimming are turned
                // on and it is redrawn.
                if (cropView != null) {
                    cropView.areaView.setFrameVisibility(true);
                    cropView.areaView.setDimVisibility(true);
                    cropView.areaView.invalidate();
                }
                cropController.presentFragment(cropController.previewHelper);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public CropClickListener(MediaPreviewFragment mediaPreviewFragment) {
        this.cropController = mediaPreviewFragment;
    }
}
