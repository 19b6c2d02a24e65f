/*
 * Handles a Volley string response: the body goes into the shared ApiResult, and onSuccess
 * receives that same object.
 */
package unnamed;

import com.android.volley.Response;

/**
 * Puts the FCM endpoint's answer into the result holder and reports it through onSuccess.
 */
public final class FcmSuccessListener implements Response.Listener<String> {
    public final ApiClient client;
    public final String url;
    public final int method;
    public final ApiResult response;
    public final ApiClient.ResponseCallback callback;

    public FcmSuccessListener(ApiClient client, String url, int method, ApiResult response, ApiClient.ResponseCallback callback) {
        this.client = client;
        this.url = url;
        this.method = method;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onResponse(String body) {
        response.message = body;
        // The code is fixed at 200 rather than read from the response, since a string listener
        // gets only the body.
        response.code = 200;
        callback.onSuccess(response);
    }
}
