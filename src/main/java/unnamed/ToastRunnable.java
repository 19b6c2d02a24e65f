/*
 * Shows a toast with the stored message and duration using SmsApp.appContext. Toast.makeText needs
 * a thread with a Looper, so this runnable should be posted to such a thread.
 */
package unnamed;

import android.widget.Toast;

import com.pelbenix.messenger.app.SmsApp;

public final class ToastRunnable implements Runnable {
    public final int duration;
    public final String message;

    public ToastRunnable(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        String message = this.message;
        int duration = this.duration;
        Toast.makeText(SmsApp.appContext, message, duration).show();
    }
}
