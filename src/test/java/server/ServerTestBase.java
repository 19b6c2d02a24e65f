package server;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

/** The steps the app-start test bases share: the local server around the class, its REST calls, a named login, and waiting on the app. */
public abstract class ServerTestBase {
    public static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0, 0); // before ApiConfig loads
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static String call(String method, String path, String token, String form) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form));
        if (token != null) b.header("X-Token", token);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Logs in with the issued code and names the account; returns the login reply that carries the name. */
    public static String login(String mobile, String nickname) throws Exception {
        String reply = null;
        for (int i = 0; i < 2; i++) {
            call("GET", "/user/add.json?mobile=" + mobile + "&device_uniqid=d" + mobile, null, null);
            reply = call("POST", "/user.json", null, "mobile=" + mobile + "&verification_code=" + server.codeFor(mobile));
            if (i == 0) call("PUT", "/user/update.json", data(reply).get("token").getAsString(), "nickname=" + nickname);
        }
        return reply;
    }

    /** Puts bytes on the server as an upload does (create, then append) and returns the file's URL. */
    public static String upload(String token, byte[] bytes) throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        String url = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/files")).header("X-Token", token).header("Upload-Length", String.valueOf(bytes.length))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).headers().firstValue("Location").get();
        http.send(HttpRequest.newBuilder(URI.create(url)).header("X-Token", token).header("Upload-Offset", "0")
                .method("PATCH", HttpRequest.BodyPublishers.ofByteArray(bytes)).build(), HttpResponse.BodyHandlers.ofString());
        return url;
    }

    public static JsonObject data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /** A finger's tap where the view shows on its window; the view must show, with a size. */
    public static void tap(android.view.View v) {
        assertTrue(v + " shows", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger dragged up the view by dy pixels (down when negative), slowly, so that it does not fling. */
    public static void drag(android.view.View v, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f + dy / 2f;
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 1000L * Math.min(i, 2), actions[i], x, y - dy * Math.min(i, 2) / 2f, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
        }
    }

    /** Whether a user sees the view and can tap it: shown, with a size. */
    public static boolean shown(android.view.View v) {
        return v != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }
}
