/*
 * Fetches an HTTP response body as raw bytes through Volley. parseNetworkResponse wraps the body
 * with cache headers taken from the response. deliverResponse then hands the bytes to the listener
 * unless cancel has already cleared it, and both methods touch the listener only under the shared
 * lock.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class ByteArrayRequest extends Request<byte[]> {
    public final Object lock;
    public Response.Listener<byte[]> responseListener;

    public ByteArrayRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseListener = listener;
        lock = new Object();
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            // With the listener gone, a response that reaches deliverResponse after cancel is
            // dropped.
            responseListener = null;
        }
    }

    @Override
    public void deliverResponse(byte[] bytes) {
        Response.Listener<byte[]> listener;
        synchronized (lock) {
            // The listener is copied under the lock and called outside it, so the callback never
            // runs while the lock is held.
            listener = responseListener;
        }
        if (listener != null) {
            listener.onResponse(bytes);
        }
    }

    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure while building the result is reported as a ParseError, not thrown.
            return Response.error(new ParseError(e));
        }
    }
}
