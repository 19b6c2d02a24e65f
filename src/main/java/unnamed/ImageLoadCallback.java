package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageLoadCallback implements ImageLoader.ResultCallback {
    public final MediaPreviewFragment2 fragment;

    public ImageLoadCallback(final MediaPreviewFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE: show the image and hide the progress view.
     */
    @Override
    public void onBitmapReady(final Bitmap imageBitmap) {
        this.fragment.binding.zoomImageView.setImageBitmap(imageBitmap);
        this.fragment.binding.zoomImageView.setVisibility(0);
        this.fragment.binding.progressDownload.setVisibility(8);
    }

    /**
     * Drawable results are ignored; only bitmaps update the preview.
     */
    @Override
    public void onDrawableReady(final Drawable drawable) {
    }
}
