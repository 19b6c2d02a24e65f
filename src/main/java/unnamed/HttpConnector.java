/*
 * Opens a connection to the URL through Firebase Performance instrumentation, sets the method to
 * GET and connects. The connected object is then wrapped in an HttpResponse.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnector {
    @NonNull
    public HttpResponse open(@NonNull String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        conn.setRequestMethod("GET");
        conn.connect();
        return new HttpResponse(conn);
    }
}
