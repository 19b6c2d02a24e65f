/*
 * Tracks, per account, whether the stored FCM token has reached the server. scheduleSend posts
 * FcmTokenSender once, after five seconds. sendTokenToServer registers the token for one account,
 * records success in that account's preferences, and retries failures after a second. resetToken
 * clears the stored token and the sent flags and deletes the Firebase token. The four static
 * methods are synchronized on the class, which guards the static flag and counters.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Manages the FCM token and whether it was sent to the server for each account.
 */

public class FcmTokenManager {
    public static boolean tokenRequestPending = false;
    public static byte retryCount = 0;
    public static byte sendFailures = 0;

    public synchronized static void scheduleSend() {
        // Sending is skipped while a request is pending, once retryCount reaches 10, or while no
        // token is stored.
        if (tokenRequestPending || retryCount >= 10 || TextUtils.isEmpty(Preferences.getInstance().getString("FCM_TOKEN", ""))) {
            return;
        }

        tokenRequestPending = true;
        AppExecutors.queue.postDelayed(FcmTokenSender.INSTANCE, 5 * 1000);
    }


    /**
     * call this method to cleanup all clients. any time if you want all clients should re-send fetch FCM token again.
     */
    public synchronized static void resetToken(boolean forced) {
        // With forced set, clearing happens even when a token exists; otherwise it runs only when
        // the stored token is already empty.
        if (TextUtils.isEmpty(Preferences.getInstance().getString("FCM_TOKEN", "")) || forced) {
            try {
                // Covers account indexes 0 to 2, and only logged-in accounts have their sent flag
                // cleared.
                for (int i = 0; i < 3; i++) {
                    if (AccountSession.getInstance(i).isLoggedIn()) {
                        setTokenSentToServer(i, false);
                    }
                    Preferences.getInstance().put("FCM_TOKEN", "");
                }
            } catch (Exception e) {
                Object tag = AppUtils.logTag;
            }
            try {
                // Token deletion completes asynchronously and its result is ignored; a failure to
                // start it is only printed.
                FirebaseMessaging.getInstance().deleteToken()
                        .addOnCompleteListener(task -> {
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public synchronized static boolean isTokenSentToServer(int i) {
        return AccountPreferences.getInstance(i).prefs.getBoolean("SENT_FCM_TOKEN_TO_SERVER", false);
    }


    public synchronized static void sendTokenToServer(int accountIndex, String token) {
        try {
            // An account already marked as sent is not registered again.
            if (isTokenSentToServer(accountIndex)) {
                String log2 = " (return) start to send (send before) : " + token;
                return;
            }

            // When offline, nothing is sent and sendFailures resets to 0.
            if (!AppUtils.isNetworkAvailable()) {
                sendFailures = 0;
                return;
            }

            new FcmTokenRegistrar(accountIndex)
                    .register(token, new ListenerRegistry<BaseResponse>() {
                        @Override
                        public void addListener(AsyncResult<BaseResponse> response) {
                            String log = "     fcmToken registered to server (sendPntRegister) : " + token;

                            setTokenSentToServer(accountIndex, true);
                            sendFailures = 0;
                        }

                        @Override
                        public void removeListener(AsyncResult<BaseResponse> response) {
                            // A 401 error is not retried; any other failure schedules a
                            // TokenRegisterTask for the same account and token after one second.
                            if (response.errorCode != 401) {

                                String log = StringHelpers.newBuilderString("fcmToken registered to server : Fail ").append(response.exception).toString();
                                if (log != null)
                                    response.exception.toString();
                                AppExecutors.queue.postDelayed(new TokenRegisterTask(accountIndex, token), 1000);
                            }
                        }
                    });
        } catch (Exception e) {
            Object tag = AppUtils.logTag;
            e.toString();
        }

    }


    public synchronized static void setTokenSentToServer(int accountId, boolean sent) {
        AccountPreferences.getInstance(accountId).putValue("SENT_FCM_TOKEN_TO_SERVER", sent);
    }
}
