/*
 * Receives an image loader's result for a gallery preview fragment: a ready bitmap goes into the
 * zoom view, which becomes visible while the download progress view is hidden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ImageLoadCallback implements ImageLoader.ResultCallback {
    public final GalleryImagePreviewFragment fragment;

    public ImageLoadCallback(final GalleryImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapReady(final Bitmap imageBitmap) {
        this.fragment.binding.zoomImageView.setImageBitmap(imageBitmap);
        this.fragment.binding.zoomImageView.setVisibility(View.VISIBLE);
        this.fragment.binding.progressDownload.setVisibility(View.GONE);
    }

    /**
     * Drawable results are ignored, so if only a drawable arrives the progress view stays visible
     * and the zoom view stays unchanged.
     */
    @Override
    public void onDrawableReady(final Drawable drawable) {
    }
}
