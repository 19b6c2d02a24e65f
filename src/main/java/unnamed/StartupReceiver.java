/*
 * Broadcast receiver that acts only when the config reports the device idle for the received
 * context. It then initializes Firebase and connects each logged-in account in slots 0 to 2, using
 * that account's user id.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelbenix.messenger.app.SmsApp;
import com.google.firebase.FirebaseApp;

public class StartupReceiver extends BroadcastReceiver {
    public final ReceiverManager config;

    public StartupReceiver(ReceiverManager config) {
        super();
        this.config = config;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String.valueOf(this.config.isDeviceIdle(SmsApp.appContext));
        if (this.config.isDeviceIdle(context)) {
            try {
                try {
                    // An initialization failure is printed, and the account loop still runs
                    // afterwards.
                    FirebaseApp.initializeApp(SmsApp.appContext);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                int i = 0;

                // The do-while with continue is a plain loop over indexes 0, 1 and 2, and reaching
                // 3 returns. An exception from any account's check or connect ends the loop and is
                // caught below, so the accounts after it are not connected.
                do {
                    if (i < 3) {
                        if ((AccountSession.getInstance(i)).isLoggedIn()) {
                            (ConnectionManager.getInstance(i)).connect( (AccountSession.getInstance(i)).getUserId());
                        }
                        ++i;
                        continue;
                    } else {
                        return;
                    }
                } while (true);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
