/*
 * Declares a closeable HTTP client: request takes a URL, a method, headers and two callbacks, and
 * returns a PendingCall. ResponseCallback returns a String from readBody, which may throw
 * JSONException.
 */
package unnamed;

import java.io.Closeable;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;

/**
 * Interface for HTTP connections.
 */
public interface HttpConnection extends Closeable {

    public void disconnect();

    public PendingCall request(String url, String method, Map<String, String> headers, ResponseCallback responseCallback, LoadCallback errorCallback);

    public interface ResponseCallback {

        public String readBody() throws JSONException;

        public void onResponse(URL url, Map<String, String> headers);
    }
}
