/*
 * Holds an intent and sends it as a broadcast through the application context when run, so the
 * broadcast can be posted to run later.
 */
package unnamed;

import android.content.Intent;

import com.pelbenix.messenger.app.SmsApp;

public final class BroadcastIntentRunnable implements Runnable {
    public final Intent intent;

    public BroadcastIntentRunnable(Intent intent0) {
        super();
        this.intent = intent0;
    }

    @Override
    public final void run() {
        Intent intent0 = this.intent;
        // Any exception from sendBroadcast is printed and swallowed, so the thread running this
        // keeps going.
        try {
            SmsApp.appContext.sendBroadcast(intent0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
