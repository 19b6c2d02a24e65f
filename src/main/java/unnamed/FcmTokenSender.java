/*
 * Sends a request to the FCM send endpoint, but only when a token is stored in preferences. With
 * no stored token it resets the token, cancels the app's pending tasks and clears the pending
 * flag. Otherwise the request is queued through the Volley manager for account 0, with replies
 * routed to FcmTokenResponseCallback. When there is no network, the same callback receives a
 * failure directly.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.pelbenix.messenger.app.SmsApp;

public final class FcmTokenSender implements Runnable {
    /**
     * Shared instance; the task keeps no state of its own between runs.
     */
    public static final FcmTokenSender INSTANCE = new FcmTokenSender();

    @Override
    public final void run() {
        if (TextUtils.isEmpty(Preferences.getInstance().getString
                ("FCM_TOKEN", ""))) {
            FcmTokenManager.resetToken(true);
            SmsApp.instance.cancelPendingTasks();
            FcmTokenManager.tokenRequestPending = false;
            return;
        }
        HttpRequest httpRequest = new HttpRequest(0);
        FcmTokenResponseCallback callback = new FcmTokenResponseCallback();
        ApiResult resp = new ApiResult();
        if (AppUtils.isNetworkAvailable(0)) {
            String path = "https://fcm.googleapis.com/fcm/send";
            // Volley method 1 is POST.
            int method = 1;
            int account = httpRequest.accountId;
            Request<String> req = new FcmRequest(httpRequest, method, path,
                    new FcmSuccessListener(httpRequest, path,
                            method, resp, callback),
                    new ErrorResponseListener(httpRequest, path,
                            resp, callback));
            req.setShouldRetryServerErrors(true);
            // A 120-second timeout with one retry and the default backoff multiplier;
            // setShouldRetryServerErrors above also lets 5xx replies be retried.
            req.setRetryPolicy(new DefaultRetryPolicy(120000, 1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyManager.getInstance(account).addToRequestQueue(req);
        } else {
            // Offline, code 264 and the exception are reported to the callback right away and no
            // request is queued.
            resp.code = 264;
            resp.exception = new Exception("No Internet Access");
            callback.onFailure(resp);
        }
    }
}
