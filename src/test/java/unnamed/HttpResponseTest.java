/*
 * Starts a loopback HttpServer for each test, with one path that succeeds without a body and one
 * that fails with 404 and a two-line body. The tests then check the error message HttpResponse
 * reports for each, opening one from a raw connection and the other through HttpConnector.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpResponseTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, which open and the tests read back from the server's
        // address; a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ok", exchange -> {
            // A length of -1 sends headers only, with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            byte[] body = "no such file\nsecond line".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stopping with no delay frees the port as soon as each test ends.
        server.stop(0);
    }

    private HttpURLConnection open(String path) throws Exception {
        return (HttpURLConnection) new URL("http://localhost:" + server.getAddress().getPort() + path).openConnection();
    }

    @Test
    public void successHasNoErrorMessage() throws Exception {
        try (HttpResponse response = new HttpResponse(open("/ok"))) {
            assertNull(response.getErrorMessage());
        }
    }

    @Test
    public void failureReportsCodeAndErrorBody() throws Exception {
        try (HttpResponse response = new HttpConnector().open("http://localhost:" + server.getAddress().getPort() + "/missing")) {
            String message = response.getErrorMessage();
            // The message must name the URL, then the status, then each line of the error body
            // followed by a newline, so both body lines must appear in order.
            assertTrue(message, message.startsWith("Unable to fetch http://localhost:"));
            assertTrue(message, message.contains(". Failed with 404\nno such file\nsecond line\n"));
        }
    }
}
