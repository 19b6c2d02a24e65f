/*
 * Receives a crop result for the image preview fragment and writes the bitmap to a JPEG in the
 * app's private files. It then hands the file path, caption text and toggle state to the
 * fragment's listener and dismisses the fragment. A write failure is logged and shown as a toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

public final class CropCompleteListener implements CropImageView.e {
    public final ImagePreviewFragment owner;

    @Override
    public final void a(CropImageView cropImageView, CropImageView.b bVar) {
        ImagePreviewFragment fragment = owner;
        fragment.getClass();
        // The Bitmap is read from the second argument; a null value skips the write and shows a
        // toast with a string resource instead.
        Bitmap cropped = bVar.c;

        if(cropped != null) {
            try {
                String fileName = System.currentTimeMillis() + ".jpg  ";
                // Mode 0 is Context.MODE_PRIVATE, so the file lands in getFilesDir(); that is why
                // the path handed to save is rebuilt from getFilesDir() and the same file name.
                FileOutputStream outputStream = fragment.activity.openFileOutput(fileName, 0);
                cropped.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.close();
                // The bitmap is recycled only after compress has written it and the stream is
                // closed, because a recycled bitmap can no longer be read.
                cropped.recycle();
                // When the account check fails, the file is still written, but nothing is passed
                // to the listener and the fragment stays open.
                if(AppUtils.isAccountValid(BaseFragment.accountId)) {
                    fragment.listener.save(fragment.activity.getFilesDir() + File.separator + fileName, fragment.binding.captionInput.getText().toString(), fragment.binding.shapeToggle.isChecked());
                    fragment.dismiss();
                }
            } catch(Exception exception) {
                Object logger = AppUtils.logger;
                String errorMessage = exception.getMessage() + " onCropImageComplete";
                Log.e("CropCompleteListener", errorMessage, new Exception(errorMessage, exception));
                AppUtils.showToast(errorMessage, 0);
            }

        } else {
            AppUtils.showToast(fragment.getString(2131820549), 0);
        }
    }

    public CropCompleteListener(ImagePreviewFragment imagePreviewFragment) {
        this.owner = imagePreviewFragment;
    }
}
