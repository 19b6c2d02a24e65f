/*
 * Shared Runnable that sends the stored FCM token to the server for account ids 0, 1 and 2. An
 * account is skipped unless it is logged in and both the stored token and its auth token are
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

public final class FcmTokenUploader implements Runnable {


    public static final FcmTokenUploader INSTANCE = new FcmTokenUploader();

    @Override
    public final void run() {
        for (int accountId = 0; accountId < 3; accountId++) {
            try {
                AccountSession session = AccountSession.getInstance(accountId);
                if (session.isLoggedIn()) {
                    // A missing preference reads as the empty string, which the check below skips.
                    String token = PrefsManager.getInstance().getString("FCM_TOKEN", "");
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(
                            AccountSession.getInstance(accountId).getAuthToken())) {
                        FcmTokenManager.sendTokenToServer(accountId, token);
                    }
                }
            } catch (Exception e) {
                e.toString();
                // stop at the first failing account
                break;
            }
        }
    }
}
