/*
 * Sends the captured Intent as a broadcast from the application context, logging and swallowing
 * any exception so the thread running this task is unaffected.
 */
package unnamed;

import android.content.Intent;

import com.pelbenix.messenger.app.SmsApp;

public final class BroadcastTask
        implements Runnable {
    public final Intent intent;

    public BroadcastTask(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void run() {
        Intent intent = this.intent;
        try {
            SmsApp.appContext.sendBroadcast(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
