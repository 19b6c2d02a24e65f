package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.pelbenix.messenger.app.SmsApp;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Prepares a photo of the media preview for sharing: the decoded bitmap, turned by its
 * orientation, is written as a JPEG into the cache folder.
 */
public class ShareTask implements Runnable {

    /**
     * Whoever started the share; it is kept here while the task runs.
     */
    public interface ShareCallbackListener {
    }

    /**
     * A thread with a looper of its own on which share work is posted; quit releases it and ends
     * its looper (QuitLooperRunnable).
     */
    public static class Worker extends Thread {
        public volatile android.os.Handler handler;

        @Override
        public void run() {
            android.os.Looper.prepare();
            handler = new android.os.Handler(android.os.Looper.myLooper());
            android.os.Looper.loop();
        }

        /**
         * Drops the work still queued on the worker.
         */
        public void release() {
            android.os.Handler current = handler;
            if (current != null) {
                current.removeCallbacksAndMessages(null);
            }
        }

        public void quit() {
            android.os.Handler current = handler;
            if (current != null) {
                current.post(new QuitLooperRunnable(this));
            }
        }
    }

    public final Bitmap bitmap;
    public final int orientation;
    public ShareCallbackListener callback;
    public File file;

    public ShareTask(Bitmap bitmap, int orientation) {
        this.bitmap = bitmap;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        Bitmap image = bitmap;
        if (orientation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File target = new File(SmsApp.appContext.getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            if (image.compress(Bitmap.CompressFormat.JPEG, 87, out)) {
                file = target;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
