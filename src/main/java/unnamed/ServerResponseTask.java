/*
 * Handles the server's reply to an FCM token upload using the shared state in FcmTokenManager.
 * Each reply counts as a retry. A "0" success with failure 1, or any parse error, resets the token
 * and cancels pending app tasks. A "1" success clears the retry count and may queue
 * FcmTokenUploader on the background queue. The pending-request flag is cleared on every path.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONObject;

public final class ServerResponseTask implements Runnable {
    public final ApiResult response;

    public ServerResponseTask(ApiResult response) {
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // The retry count goes up before parsing, so a reply that fails to parse is counted
            // too.
            FcmTokenManager.retryCount += 1;
            JSONObject json = new JSONObject(response.message);
            if (json.has("success") == true && json.isNull("success") == false) {
                // success is compared as a string, so both "0" and a numeric 0 match; values other
                // than "0" and "1" change nothing but the pending flag.
                if ("0".equalsIgnoreCase(json.getString("success"))) {
                    if (json.has("failure") == true && json.isNull("failure") == false && json.getInt("failure") == 1) {
                        FcmTokenManager.resetToken(true);

                        SmsApp.instance.cancelPendingTasks();
                    }
                } else if ("1".equalsIgnoreCase(json.getString("success"))) {
                    // Only a "1" success resets the retry counter.
                    FcmTokenManager.retryCount = 0;
                    synchronized (FcmTokenManager.class) {
                        if (AppConfig.getInstance().enabled) {
                            FcmTokenUploader fcmUploader = FcmTokenUploader.INSTANCE;
                            AppExecutors.backgroundQueue.postDelayed(fcmUploader, 0L);
                        }
                    }
                }
            }

            // The flag is cleared after all branches, so a new token request may start.
            FcmTokenManager.tokenRequestPending = false;
        } catch (Exception e) {
            // Any exception, including malformed JSON or a missing message, takes the same
            // reset-and-cancel path as a reported failure.
            FcmTokenManager.resetToken(true);
            e.getMessage();

            SmsApp.instance.cancelPendingTasks();

            e.printStackTrace();
            e.toString();

            FcmTokenManager.tokenRequestPending = false;
        }
    }
}
