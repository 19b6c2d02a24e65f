/*
 * Decodes an image for the crop view in the background and hands it over on completion. The
 * constructor caps the decode size from the display, doInBackground decodes a sampled bitmap from
 * the URI and rotates it by its EXIF orientation, and onPostExecute passes the result to the view
 * and its activity listener if the task was not cancelled and the view still exists. The view is
 * referenced weakly, so the task does not keep a closed view alive. Load errors come back as a
 * result carrying the exception, and any bitmap no view takes is recycled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Async task to load the bitmap to crop.
 */
public final class BitmapCropLoader extends AsyncTask<Void, Void, BitmapCropLoader.CropLoadResult> {
    public final Context context;
    public final int maxWidth;
    public final int maxHeight;
    public final Uri uri;
    public final WeakReference<CropImageView> viewRef;

    public BitmapCropLoader(CropImageView cropImageView, Uri uri) {
        this.uri = uri;
        viewRef = new WeakReference<>(cropImageView);
        // The context is captured now, while the view is certainly alive, because the background
        // work reads only this copy.
        context = cropImageView.getContext();
        DisplayMetrics displayMetrics = cropImageView.getResources().getDisplayMetrics();
        // Dividing by a density above 1 turns pixel sizes into dp: a 1080x2340 screen at density 3
        // gives maxWidth 360 and maxHeight 780; at density 1 or below the pixel sizes are used as
        // they are.
        double density = displayMetrics.density > 1 ? 1 / displayMetrics.density : 1;
        maxWidth = (int) (displayMetrics.widthPixels * density);
        maxHeight = (int) (displayMetrics.heightPixels * density);
    }

    @Override
    public CropLoadResult doInBackground(Void... ignored) {
        try {
            // Cancellation is checked before and after decoding, so a task cancelled during the
            // decode skips EXIF reading and returns null.
            if (!isCancelled()) {
                CropBitmapUtils.DecodeResult decodeResult =
                        CropBitmapUtils.decodeSampledBitmap(context, uri, maxWidth, maxHeight);

                if (!isCancelled()) {
                    Bitmap bitmap = decodeResult.bitmap;
                    ExifInterface exif = null;

                    // EXIF is read from a second stream on the same URI; if that stream cannot be
                    // opened or parsed, exif stays null and the bitmap is kept at 0 degrees.
                    InputStream is = null;
                    try {
                        is = context.getContentResolver().openInputStream(uri);
                        if (is != null) {
                            exif = new ExifInterface(is);
                            try {
                                is.close();
                            } catch (Exception ignored2) {
                            }
                        }
                    } catch (Exception ignored1) {
                    }

                    CropBitmapUtils.RotateResult result;
                    if (exif != null) {
                        result = CropBitmapUtils.rotateBitmapByExif(bitmap, exif);
                    } else {
                        result = new CropBitmapUtils.RotateResult(bitmap, 0);
                    }

                    return new CropLoadResult(uri, result.bitmap, decodeResult.sampleSize, result.degrees);
                }
            }

            // Null signals a cancelled run, and onPostExecute does nothing with it.
            return null;
        } catch (Exception e) {
            // Any exception, from decoding or rotation, becomes an error result with no bitmap.
            return new CropLoadResult(uri, e);
        }
    }

    @Override
    public void onPostExecute(CropLoadResult result) {
        if (result != null) {

            // Stays false when the task was cancelled or the view is gone, which sends the bitmap
            // to recycling below.
            boolean completeCalled = false;
            if (!isCancelled()) {
                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    cropImageView.L = null;
                    cropImageView.h();
                    // Only a successful result reaches the view's bitmap setup; an error result
                    // still goes on to the listener.
                    if (result.error == null) {
                        cropImageView.k_2 = result.rotation;
                        cropImageView.f(result.bitmap, 0, result.uri, result.sampleSize, result.rotation);
                    }
                    CropImageView.i listener = cropImageView.A;
                    if (listener != null) {
                        // The listener must be a CropImageActivity, or this cast throws
                        // ClassCastException.
                        CropImageActivity activity = (CropImageActivity) listener;
                        if (result.error == null) {
                            Rect initialCropWindowRect =
                                    activity.d.N;
                            if (initialCropWindowRect != null) {
                                activity.b.setCropRect(initialCropWindowRect);
                            }
                            int initialRotation = activity.d.O;
                            // -1 means there is no rotation to restore; 0 and above, including 0,
                            // are applied.
                            if (initialRotation > -1) {
                                activity.b.setRotatedDegrees(initialRotation);
                            }
                        } else {
                            // Errors go to the activity's b together with the exception, in place
                            // of a result.
                            activity.b(null, result.error, 1);
                        }
                    }
                }
            }

            if (!completeCalled) {   // fast release of unused bitmap
                // Error results carry no bitmap, so the null check skips them.
                Bitmap bitmap = result.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * The result of the async bitmap loading.
     */
    public static final class CropLoadResult {

        /**
         * The Android URI that this bitmap was loaded from.
         */
        public final Uri uri;

        /**
         * The loaded bitmap
         */
        public final Bitmap bitmap;

        /**
         * Rotation degrees of the loaded bitmap.
         */
        public final int rotation;

        /**
         * sample size used to creating the loaded bitmap to apply on the cropping rectangle
         */
        public final int sampleSize;
        /**
         * Non-null only for failed loads, where bitmap is null and sampleSize and rotation are 0.
         */
        public final Exception error;


        /**
         * @param uri        The original URI of the image the cropping done on
         * @param bitmap     The loaded bitmap
         * @param sampleSize The sample size used to load the given bitmap
         * @param rotation   The rotation needed for the given bitmap
         */
        public CropLoadResult(
                Uri uri,
                Bitmap bitmap,
                int sampleSize,
                int rotation) {

            this.uri = uri;
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
            this.rotation = rotation;
            this.error = null;
        }

        /**
         * @param uri   The original URI of the image the cropping done on
         * @param error The error loading the image
         */
        public CropLoadResult(Uri uri, Exception error) {

            this.uri = uri;
            this.bitmap = null;
            this.sampleSize = 0;
            this.rotation = 0;
            this.error = error;
        }
    }
}
