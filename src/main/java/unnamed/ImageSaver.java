/*
 * Image-loader callback that saves a ready bitmap as a JPEG into a named subfolder of the public
 * Pictures directory. It then asks the media scanner to index the file and shows a toast. Drawable
 * results are ignored, and the fragment passed to the constructor is not kept.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaver implements ImageLoader.ResultCallback {
    public ImageSaver(GalleryImagePreviewFragment galleryImagePreviewFragment) {
    }

    @Override
    public void onDrawableReady(Drawable drawable) {

    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        FileOutputStream fOut = null;
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    LocaleHelper.getString(R.string.vin_path_images));
            // Creates the subfolder and any missing parents on first use.
            if (!file.exists())
                file.mkdirs();
            // The file is named by the current time in milliseconds plus .jpg, so each save
            // creates a new file.
            String path = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            File out = new File(path);
            fOut = new FileOutputStream(out);
            // JPEG quality is 80 on a 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            fOut.close();
            MediaScannerConnection.scanFile(SmsApp.appContext, new String[]{path}, null,
                    EmptyMediaScanListener.INSTANCE
            );
            AppUtils.showToast(SmsApp.appContext.getString(R.string.save_to_pics), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
