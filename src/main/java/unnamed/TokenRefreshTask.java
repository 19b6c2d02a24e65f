package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class TokenRefreshTask implements Runnable {
    public static final TokenRefreshTask INSTANCE = new TokenRefreshTask();

    @Override public final void run() {
        try {
            // Any exception is logged, so a failed cancel leaves a trace.
            SmsApp.instance.cancelPendingTasks();
        } catch(final Exception e) {
            // The message is built and written to the log.
            final Object logger = AppUtils.logger;
            final String message = "MyFirebaseMessagingService ->onNewToken : " + e;
            java.util.logging.Logger.getLogger(TokenRefreshTask.class.getName()).log(java.util.logging.Level.WARNING, message, e);
        }
    }
}
