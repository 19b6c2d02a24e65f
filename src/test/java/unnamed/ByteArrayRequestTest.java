/*
 * Tests ByteArrayRequest against a loopback HTTP server through a real Volley queue. A GET must
 * deliver the exact response body bytes to its listener. A cancelled request must deliver nothing,
 * even when a response is handed to it directly. Each test gets a fresh server on a free port and
 * a started queue, and both are stopped afterwards.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ByteArrayRequestTest {
    private HttpServer server;
    private RequestQueue queue;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, which url() reads back; a backlog of 0 uses the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/user/add.json", exchange -> {
            byte[] body = "{\"code\":200,\"message\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // NoCache sends every request to the server, and HurlStack makes the calls over
        // HttpURLConnection.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    @After
    public void tearDown() {
        queue.stop();
        server.stop(0);
    }

    private String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/user/add.json";
    }

    @Test
    public void restCallDeliversTheRawBody() throws Exception {
        AtomicReference<byte[]> received = new AtomicReference<>();
        queue.add(new ByteArrayRequest(Request.Method.GET, url(), received::set, error -> {
            // Any network or parse error fails the test.
            throw new AssertionError(error);
        }));
        long end = System.currentTimeMillis() + 10000;
        // Volley delivers responses on the main looper, which Robolectric holds paused. The loop
        // idles it every 10 ms until the body arrives or 10 seconds pass.
        while (received.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertArrayEquals("{\"code\":200,\"message\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8), received.get());
    }

    @Test
    public void cancelledRequestDeliversNothing() {
        AtomicReference<byte[]> received = new AtomicReference<>();
        ByteArrayRequest request = new ByteArrayRequest(Request.Method.GET, url(), received::set, null);
        // The request is never queued; calling deliverResponse directly after cancel must not
        // reach the listener, so the null error listener is never used.
        request.cancel();
        request.deliverResponse(new byte[]{1});
        assertNull(received.get());
    }
}
