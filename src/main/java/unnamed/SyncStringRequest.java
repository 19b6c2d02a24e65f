/*
 * Volley string request that never caches. Its headers come from ApiClient.buildHeaders and its
 * form parameters are the map given at construction. ApiClient.decodeBody turns the response into
 * the delivered string.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class SyncStringRequest extends StringRequest {
    public final ApiClient client;
    public final Map<String, String> params;
    public final String apiVersion;

    public SyncStringRequest(ApiClient client, int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener, Map<String, String> params, String apiVersion) {
        super(method, url, listener, errorListener);
        this.client = client;
        this.params = params;
        this.apiVersion = apiVersion;
        // Volley neither reads nor stores a cached copy, so every dispatch goes to the network.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Headers are rebuilt from the client and apiVersion each time Volley asks for them.
        return ApiClient.buildHeaders(client, apiVersion, true);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(ApiClient.decodeBody(client, response), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // If decoding throws, the request falls back to StringRequest's plain decoding of the
            // raw bytes, so the listener still gets a string.
            return super.parseNetworkResponse(response);
        }
    }
}
