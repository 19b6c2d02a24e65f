/*
 * Handles the raw byte body of a Volley response. It first drops the request's tag from the
 * account session's pending requests. Next, if a maintenance or force-update screen is flagged
 * visible, it restarts MainActivity. Last, it parses the body with Jackson into the request's
 * response type and hands the AsyncResult to the listener registry.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

public final class ConfigResponseListener<T> implements Response.Listener<byte[]> {
    public final ListenerRegistry callback;
    public final int requestType;
    public final AsyncResult response;
    public final String tag;
    public final ObjectMapper objectMapper;
    public final HttpRequest httpRequest;

    @Override
    public void onResponse(byte[] body) {
        // Removing the tag comes first, so the request counts as finished even when parsing below
        // fails.
        AccountSession.getInstance(httpRequest.accountId).pendingRequests.remove(this.tag);
        if (PrefsManager.getInstance().getBoolean("IS_MAINTENANCE_ACTIVITY_VISIBLE", false) || PrefsManager.getInstance().getBoolean("IS_FORCE_UPDATE_ACTIVITY_VISIBLE", false)) {
            Intent intent = new Intent(SmsApp.appContext, MainActivity.class);
            // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
            // empties the existing task so MainActivity starts on a fresh stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            SmsApp.appContext.startActivity(intent);
        }
        // A null body skips both parsing and the registry, so no listener hears about this
        // response.
        if (body != null) {
            // Data already present on the result is kept, and the body is not parsed over it.
            if (this.response.data == null) {
                try {
                    Object resData = objectMapper.readValue(body, httpRequest.responseType);
                    this.response.data = (BaseResponse) resData;
                } catch (Exception e) {
                    // Jackson errors and a result that is not a BaseResponse (the cast is inside
                    // the try) are stored on the result instead of thrown, so the registry still
                    // receives it.
                    this.response.exception = e;
                }
            }
            if (callback != null) {
                callback.addListener(this.response);
            }
        }
    }

    public ConfigResponseListener(HttpRequest httpRequest, String tag, int requestType, AsyncResult asyncResult, ObjectMapper objectMapper, ListenerRegistry listenerRegistry) {
        this.httpRequest = httpRequest;
        this.tag = tag;
        this.requestType = requestType;
        this.response = asyncResult;
        this.objectMapper = objectMapper;
        this.callback = listenerRegistry;
    }
}
