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

    /** A finger's tap on the middle of the view, given to its window, where whatever shows on top there takes it; the view must show with a size, on the screen. Returns the view. */
    public static <T extends android.view.View> T tap(T view) {
        ShadowLooper.idleMainLooper(); // the screen as last laid out
        assertTrue(view + " shows with a size", shown(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " is on the screen", x < view.getRootView().getWidth() && y < view.getRootView().getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        touch(view.getRootView(), t, t, android.view.MotionEvent.ACTION_DOWN, x, y);
        touch(view.getRootView(), t, t + 50, android.view.MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getDoubleTapTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS); // the finger stays off: a single tap
        return view;
    }

    /** A finger dragging the view's content up (dy < 0) or down from its middle, slowly, so that it stops where the finger leaves it. */
    public static void drag(android.view.View view, int dy) {
        assertTrue(view + " shows with a size", shown(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        touch(view.getRootView(), t, t, android.view.MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) touch(view.getRootView(), t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f);
        touch(view.getRootView(), t, t + 2000, android.view.MotionEvent.ACTION_UP, x, y + dy);
        ShadowLooper.idleMainLooper();
    }

    private static void touch(android.view.View root, long down, long time, int action, float x, float y) {
        android.view.MotionEvent e = android.view.MotionEvent.obtain(down, time, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
        }
    }

    /** Whether the view shows with a size, whole on the screen: none of it cut off by its parents or the window. */
    public static boolean onScreen(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        android.graphics.Rect seen = new android.graphics.Rect();
        return shown(view) && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight()
                && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= view.getRootView().getWidth() && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** Whether a user sees the view and can tap it: shown, with a size. */
    public static boolean shown(android.view.View v) {
        return v != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }
}
