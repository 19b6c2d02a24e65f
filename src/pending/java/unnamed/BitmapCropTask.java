/*
 * Crops an image off the main thread through AsyncTask and hands the outcome back to a
 * CropImageView. The constructor chosen decides whether the source is an in-memory bitmap or a
 * Uri. doInBackground crops through CropUtils and resizes, then either returns the bitmap or
 * writes it to saveUri, wrapping the outcome in a CropResult. onPostExecute delivers that result
 * to the view's completion listener, or recycles a bitmap that was not delivered.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class BitmapCropTask extends AsyncTask {
    public final Bitmap.CompressFormat compressFormat;
    public final Context context;
    public final Bitmap bitmap;
    public final float[] cropPoints;

    public final boolean flipHorizontally;
    public final boolean flipVertically;
    public final boolean keepAspectRatio;
    public final int maxWidth;
    public final int outHeight;
    public final int outWidth;
    public final int reqHeight;
    public final int reqWidth;
    public final int rotation;
    public final Uri saveUri;
    public final int sampleSize;
    public final Uri sourceUri;
    public final int quality;
    public final CropImageView.j cropShape;
    /**
     * Held weakly so that a running task does not keep the view from being collected; if the view
     * has been collected, the result is dropped.
     */
    public final WeakReference<CropImageView> viewRef;

    /**
     * Bitmap source: sourceUri is null, and reqWidth and reqHeight are 0. In both constructors the
     * aspect ratio arguments are kept in sampleSize and maxWidth and the requested size in
     * outWidth and outHeight, which is the order in which doInBackground passes them on.
     */
    public BitmapCropTask(CropImageView view,
                   @Nullable
                   Bitmap bitmap,
                   float[] cropPoints,
                   int degreesRotated,
                   boolean keepAspectRatio,
                   int aspectRatioX,
                   int aspectRatioY,
                   int reqWidth,
                   int reqHeight,
                   boolean flipHorizontally,
                   boolean flipVertically,
                   CropImageView.j options,
                   @Nullable
                   Uri saveUri,
                   Bitmap.CompressFormat saveCompressFormat,
                   int saveCompressQuality) {
        this.viewRef = new WeakReference<>(view);
        this.context = ((CropImageView) view).getContext();
        this.bitmap = bitmap;
        this.cropPoints = cropPoints;
        this.sourceUri = null;
        this.rotation = degreesRotated;
        this.keepAspectRatio = keepAspectRatio;
        this.sampleSize = aspectRatioX;
        this.maxWidth = aspectRatioY;
        this.outWidth = reqWidth;
        this.outHeight = reqHeight;
        this.flipHorizontally = flipHorizontally;
        this.flipVertically = flipVertically;
        this.cropShape = options;
        this.saveUri = saveUri;
        this.compressFormat = saveCompressFormat;
        this.quality = saveCompressQuality;
        this.reqWidth = 0;
        this.reqHeight = 0;

    }

    /**
     * Uri source: bitmap is null, and the original width and height are kept in reqWidth and
     * reqHeight for cropFromUri.
     */
    public BitmapCropTask(CropImageView view,
                   @Nullable
                   Uri sourceUri,
                   float[] cropPoints,
                   int degreesRotated,
                   int orgWidth,
                   int orgHeight,
                   boolean keepAspectRatio,
                   int aspectRatioX,
                   int aspectRatioY,
                   int reqWidth,
                   int reqHeight,
                   boolean flipHorizontally,
                   boolean flipVertically,
                   CropImageView.j options,
                   @Nullable
                   Uri saveUri,
                   Bitmap.CompressFormat saveCompressFormat,
                   int saveCompressQuality) {
        this.viewRef = new WeakReference<>(view);
        this.context = ((CropImageView) view).getContext();
        this.sourceUri = sourceUri;
        this.cropPoints = cropPoints;
        this.rotation = degreesRotated;
        this.reqWidth = orgWidth;
        this.reqHeight = orgHeight;
        this.keepAspectRatio = keepAspectRatio;
        this.sampleSize = aspectRatioX;
        this.maxWidth = aspectRatioY;
        this.outWidth = reqWidth;
        this.outHeight = reqHeight;
        this.flipHorizontally = flipHorizontally;
        this.flipVertically = flipVertically;
        this.cropShape = options;
        this.saveUri = saveUri;
        this.compressFormat = saveCompressFormat;
        this.quality = saveCompressQuality;
        this.bitmap = null;

    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            // A task that is already cancelled returns null without cropping.
            if (this.isCancelled()) {
                return null;
            } else {
                CropUtils.SampledBitmap cropResult;
                CropUtils.SampledBitmap origResult;
                if (this.sourceUri != null) {
                    origResult = CropUtils.cropFromUri(this.context, this.sourceUri, this.cropPoints,
                            this.rotation, this.reqWidth, this.reqHeight,
                            this.keepAspectRatio, this.sampleSize, this.maxWidth,
                            this.outWidth, this.outHeight,
                            this.flipHorizontally, this.flipVertically);
                    cropResult = origResult;
                } else {
                    // With neither a Uri nor a bitmap, the result holds no bitmap and sample size
                    // 1, not an error.
                    if (this.bitmap == null) {
                        return new BitmapCropTask.CropResult((Bitmap) null, 1);
                    }

                    origResult = CropUtils.cropFromBitmap(this.bitmap, this.cropPoints,
                            this.rotation, this.keepAspectRatio,
                            this.sampleSize, this.maxWidth,
                            this.flipHorizontally, this.flipVertically);
                    cropResult = origResult;
                }

                // Both paths resize the cropped bitmap to outWidth by outHeight with the given
                // options before saving or returning it.
                Bitmap resultBitmap = CropUtils.resizeBitmap(cropResult.bitmap,
                        this.outWidth, this.outHeight,
                        this.cropShape);
                if (this.saveUri == null) {
                    return new BitmapCropTask.CropResult(resultBitmap, cropResult.sampleSize);
                } else {
                    // When saving, the bitmap is recycled once written, so the result carries only
                    // the Uri and the sample size.
                    CropUtils.writeBitmapToUri(this.context, resultBitmap, this.saveUri,
                            this.compressFormat, this.quality);
                    if (resultBitmap != null) {
                        resultBitmap.recycle();
                    }

                    return new BitmapCropTask.CropResult(this.saveUri, cropResult.sampleSize);
                }
            }
        } catch (Exception e) {
            // Any failure while cropping, resizing or writing becomes an error result with sample
            // size 1, rather than an exception on the worker thread.
            boolean isSave;
            if (this.saveUri == null) {
                isSave = false;
            } else {
                isSave = true;
            }

            return new BitmapCropTask.CropResult(e, isSave);
        }
    }

    @Override
    public void onPostExecute(Object resultObject) {
        BitmapCropTask.CropResult result = (BitmapCropTask.CropResult) resultObject;
        boolean completed = false;
        // Delivery needs a non-null result, no cancellation and a view that is still alive. Only
        // then does the view's completion listener, if set, receive the result's bitmap, Uri,
        // error and sample size, together with the view's current crop points, crop rect, whole
        // image rect and rotation.
        if (result != null && !this.isCancelled()) {
            CropImageView view = this.viewRef.get();
            if (view != null) {
                completed = true;
                view.M = null;
                view.h();
                CropImageView.e mOnCropImageCompleteListener = view.B;
                if (mOnCropImageCompleteListener != null) {
                    mOnCropImageCompleteListener.a(view, new CropImageView.b(view.j_2, view.C, result.bitmap, result.uri, result.error, view.getCropPoints()
                            , view.getCropRect(), view.getWholeImageRect(), view.getRotatedDegrees(), result.sampleSize));
                }
            }
        }

        // A bitmap that nobody received is recycled here to free its memory; a delivered bitmap is
        // left to its receiver.
        if (!completed && result != null && result.bitmap != null) {
            result.bitmap.recycle();
        }

    }

    /**
     * Outcome of one crop: a bitmap, a saved Uri or an error, with at most one of them set; the
     * error form always has sample size 1.
     */
    public static final class CropResult {
        public final Bitmap bitmap;
        public final Exception error;
        public final int sampleSize;
        public final Uri uri;

        public CropResult(@Nullable
                   Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = null;
            this.error = null;
            this.sampleSize = sampleSize;
        }

        public CropResult(Uri uri, int sampleSize) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.sampleSize = sampleSize;
        }

        public CropResult(Exception error, boolean isSave) {
            this.bitmap = null;
            this.uri = null;
            this.error = error;
            this.sampleSize = 1;
        }
    }
}
