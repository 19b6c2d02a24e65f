/*
 * Volley request that posts a high-priority push message addressed to the FCM token stored in
 * preferences. It authorises itself with a "key=" header built from the app config's push token.
 * When no token is stored, getBody returns null and the request is sent without a body.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pelbenix.messenger.app.SmsApp;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class FcmRequest extends StringRequest {

    public FcmRequest(ApiClient apiClient, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] result = null;
        try {
            String json = null;
            // The token is read under "FCM_TOKEN" with "" as the default, so a missing token and
            // an empty one are treated alike.
            if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("FCM_TOKEN", ""))) {

                PushMessage message = new PushMessage();
                message.setRecipient(PrefsManager.getInstance().getString("FCM_TOKEN", ""));
                // AndroidConfig is an inner class, so it needs an enclosing PushMessage instance.
                // A separate new instance supplies it here.
                PushMessage.AndroidConfig androidConfig = new PushMessage().new AndroidConfig();
                androidConfig.setPriority("high");
                message.setAndroidConfig(androidConfig);
                // The message is serialised to JSON with the job queue's toJson.
                json = SmsApp.getJobQueue().toJson(message);
            }
            // The JSON is encoded as UTF-8. If that encoding throws, the catch leaves result null.
            result = json == null ? null : json.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * Fill the headers
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        // The header value is "key=" followed by the config's push token, e.g. key=abc.
        headers.put("Authorization", StringHelpers.newBuilderString("key=")
                .append(AppConfig.getInstance().pushToken).toString());
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.HIGH;
    }
}
