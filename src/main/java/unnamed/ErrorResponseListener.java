/*
 * Turns a Volley error into an ApiResult: the error is always stored as the exception. When an
 * HTTP response came back, its decoded body and status code are added. The callback then gets the
 * result.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Fills the result holder from a Volley error and always reports it through the callback's
 * onFailure.
 */
public class ErrorResponseListener implements Response.ErrorListener {
    public final String requestTag;
    public final ApiClient volleyClient;
    public final ApiClient.ResponseCallback callback;
    public final ApiResult response;

    public ErrorResponseListener(ApiClient volleyClient, String requestTag, ApiResult response, ApiClient.ResponseCallback callback) {
        this.volleyClient = volleyClient;
        this.requestTag = requestTag;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.toString();

        // Set first so the exception is kept even when no HTTP response arrived or decoding fails.
        response.exception = error;
        try {
            NetworkResponse networkResponse = error.networkResponse;
            // Absent when no HTTP response was received; message and code then keep whatever the
            // holder already had.
            if (networkResponse != null) {

                // A decoding failure is swallowed, which also skips the status code on the next
                // lines, but onFailure is still called.
                String bodyData = ApiClient.decodeBody(volleyClient, networkResponse);

                response.message = bodyData;
                response.code = networkResponse.statusCode;
            }
        } catch (Exception ignore) {
        }
        callback.onFailure(response);
    }
}
