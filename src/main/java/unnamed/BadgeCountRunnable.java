/*
 * Asks the content provider at the badger's contentUri to run its setAppBadgeCount method, passing
 * the stored bundle as extras.
 */
package unnamed;

import android.os.Bundle;

import com.pelbenix.messenger.app.SmsApp;

public final class BadgeCountRunnable implements Runnable {
    public final NotificationBadge.ContentUriBadger target;
    public final Bundle bundle;

    @Override
    public final void run() {
        NotificationBadge.ContentUriBadger badger = this.target;
        Bundle extras = this.bundle;

        try {
            SmsApp.appContext.getContentResolver().call(badger.contentUri, "setAppBadgeCount", (String) null, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public BadgeCountRunnable(NotificationBadge.ContentUriBadger target, Bundle bundle) {

        this.target = target;
        this.bundle = bundle;
    }
}
