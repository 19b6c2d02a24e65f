/*
 * Writes a bitmap to a share image file as PNG and opens the system chooser to send it. The file
 * reference is a FileProvider content URI on Android N and later, and a file URI before that or if
 * the provider lookup throws. Afterwards the task logs an analytics event. It runs on whatever
 * thread executes this Runnable, and any exception is printed instead of thrown.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareBitmapTask
implements Runnable {
    public final MainActivity activity;
    public final Bitmap bitmap;

    public ShareBitmapTask(MainActivity mainActivity, Bitmap bitmap) {
        this.activity = mainActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            File file = AppUtils.createShareImageFile();
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            } finally {
                stream.close();
            }
            // Makes the file readable by every app. This matters most for the plain file URI path.
            file.setReadable(true, false);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            } else {
                try {
                    // setFlags replaces the earlier value, so NEW_TASK is set again here along
                    // with the read and write URI grants.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.STREAM",
                            FileProvider.getUriForFile(SmsApp.appContext, "im.medad.messenger.provider", file));
                } catch (Exception e) {
                    // If getUriForFile throws, for example because the file is outside the
                    // provider's paths, the file URI is used instead.
                    intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                }
            }
            intent.setType("image/*");
            // The chooser title comes from a string resource. The share event is logged only after
            // startActivity returns without an exception.
            this.activity.startActivity(Intent.createChooser(intent, SmsApp.appContext.getString(2131820892)));
            LayoutHelper.logEvent(AnalyticsEvent.qr_dialog_share);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
