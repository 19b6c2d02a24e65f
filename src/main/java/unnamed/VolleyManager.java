/*
 * Lazily builds Volley request queues on the app context, one per manager slot. getInstance caches
 * up to three managers by index using double-checked locking, and each manager creates its queue
 * on first use. When the config lists pinned certificates, connections go through a custom
 * HurlStack that installs its own TLS socket factory and hostname verifier; otherwise Volley's
 * default stack is used. Every request is tagged and sent uncached.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.pelbenix.messenger.app.SmsApp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class VolleyManager {

    /**
     * The array has three slots, so getInstance accepts indexes 0 to 2; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static volatile VolleyManager[] Instance = new VolleyManager[3];
    public RequestQueue requestQueue;

    public static VolleyManager getInstance(int num) {
        VolleyManager localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (VolleyManager.class) {
                // The slot is read again under the lock, so two threads racing past the first
                // check still create only one manager per slot.
                localInstance = Instance[num];
                if (localInstance == null)
                    Instance[num] = localInstance = new VolleyManager(num);
            }
        }

        return localInstance;
    }


    public <T> void addToRequestQueue(Request<T> req) {
        // The shared tag lets every request queued here be cancelled together through
        // RequestQueue.cancelAll; with caching off, each request goes to the network.
        req.setTag("Gap_Request_Tag");
        req.setShouldCache(false);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        // The queue is created on the first call and reused on every later call.
        if (requestQueue == null) {
            // With configured certificates, connections use their own TLS context and hostname verifier
            if (AppConfig.getInstance().pinnedCertificates.length > 0) {
                HurlStack hurlStack = new HurlStack() {
                    @Override
                    public HttpURLConnection createConnection(URL url) throws IOException {
                        // The cast requires an HTTPS URL; a plain HTTP URL would fail here with
                        // ClassCastException.
                        HttpsURLConnection connection = (HttpsURLConnection) super.createConnection(url);
                        try {
                            CertificateManager.getInstance();

                            SSLContext sslContext = null;
                            try {
                                TrustManager[] trustManagers = new TrustManager[]{
                                        new SystemTrustManager()};
                                sslContext = SSLContext.getInstance("TLS");
                                // Null key managers and a null random source make SSLContext fall
                                // back to its defaults, so only the trust managers are supplied.
                                sslContext.init(null, trustManagers, null);
                            } catch (NoSuchAlgorithmException e1) {
                                e1.toString();
                            }
                            connection.setSSLSocketFactory(sslContext != null ? sslContext.getSocketFactory() : null);
                        } catch (Exception e) {
                            e.toString();
                        }
                        // The verifier is set even if building the socket factory above failed.
                        connection.setHostnameVerifier(SslChecker.INSTANCE);
                        return connection;
                    }
                };
                requestQueue = Volley.newRequestQueue(SmsApp.appContext, hurlStack);
            } else
                requestQueue = Volley.newRequestQueue(SmsApp.appContext);
        }
        return requestQueue;
    }

    /**
     * The slot index is accepted but not stored.
     */
    public VolleyManager(int num) {
    }
}
