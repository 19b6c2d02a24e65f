package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class TokenRefreshTask implements Runnable {
    public static final TokenRefreshTask INSTANCE = new TokenRefreshTask();

    @Override public final void run() {
        try {
            // Any exception is swallowed, so a failed cancel leaves the task silently finished.
            SmsApp.instance.cancelPendingTasks();
        } catch(final Exception e) {
            // The message is built but not written anywhere.
            final Object logger = AppUtils.logger;
            final String message = "MyFirebaseMessagingService ->onNewToken : " + e;
        }
    }
}
