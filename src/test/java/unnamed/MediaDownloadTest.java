/*
 * Runs the app's media download path end to end against a local HTTP server. An account signs up
 * and logs in, a peer-style upload puts bytes on the server, and the message controller downloads
 * them while the test collects every MessageDownloadEvent. Three downloads cover success with
 * progress, a missing file that fails with an error, and a cancelled large file that fails without
 * one. The static server and helpers are shared with MediaPauseResumeTest, which starts its own
 * server into the same field.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.view.DownloadManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** A media message's file downloads through the app's download engine, reports progress and errors, and cancels. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.mediadownloadtest") // a sandbox of its own, so ApiConfig loads after the server starts
public class MediaDownloadTest {
    /**
     * Set once per class, before the app's config loads; every helper reads its base URL.
     */
    static LocalServer server;
    static final HttpClient http = HttpClient.newHttpClient();
    /**
     * The bus subscriber adds events while await's lambdas scan the list, and a copy-on-write list
     * lets the scans iterate without a concurrent modification failure.
     */
    final List<DownloadInformation> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0, 0); // before ApiConfig loads
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Sends a form-encoded request and returns the body text; a null form sends no body, as the
     * GET calls do.
     */
    static String call(String method, String path, String form) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Puts bytes on the server as a peer's upload does (create, then append) and returns the file's URL. */
    static String serve(String token, byte[] bytes) throws Exception {
        // The creating POST announces the total length, and the server answers with the file's URL
        // in Location; if that header is absent, get throws NoSuchElementException.
        String url = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/files")).header("X-Token", token)
                .header("Upload-Length", String.valueOf(bytes.length)).POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).headers().firstValue("Location").get();
        // One PATCH at offset 0 appends every byte, so the upload completes in a single step.
        http.send(HttpRequest.newBuilder(URI.create(url)).header("X-Token", token).header("Upload-Offset", "0")
                .method("PATCH", HttpRequest.BodyPublishers.ofByteArray(bytes)).build(), HttpResponse.BodyHandlers.ofString());
        return url;
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Checks the condition first. Each round then idles the main looper 50 ms and sleeps 50
        // ms, and the assertion fails after about 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(50)) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); // the engine's queue looks again on a delay of the app's clock
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
        }
    }

    /**
     * The local and server ids are the same, and the sid f plus the id, with extension bin,
     * decides the saved name, so message 1 lands at File/f1.bin.
     */
    static MessageModel fileMessage(long room, long id, String url) {
        MessageModel m = new MessageModel();
        m.id = id;
        m.serverId = id;
        m.to = room;
        m.type = 1;
        m.msgType = "msgFile";
        m.uRL = url;
        m.fileModel.setSid("f" + id);
        m.fileModel.setExtension("bin");
        return m;
    }

    DownloadInformation last(long id, DownloadInformation.Status status) {
        // Returns the first recorded event matching the id and status, or null if none came.
        for (DownloadInformation d : events) if (d.id == id && d.getStatus() == status) return d;
        return null;
    }

    /**
     * Receives events only while the test has this object registered with the image loader.
     */
    @Subscribe
    public void on(MessageDownloadEvent e) {
        events.add(e.download);
    }

    @Test
    public void mediaFileDownloadsWithProgressFailsOn404AndCancels() throws Exception {
        String reply;
        call("GET", "/user/add.json?mobile=15550201&device_uniqid=d1", null);
        // Signs up: the first call asks for a verification code, and this one posts the code the
        // server issued. The reply carries the token the uploads use.
        reply = call("POST", "/user.json", "mobile=15550201&verification_code=" + server.codeFor("15550201"));
        JsonObject a = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        AccountSession.getInstance(0).applyLoginResponse(reply, 0);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the device's storage is there
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        Robolectric.buildActivity(MainActivity.class).setup();
        SmsApp.getImageLoader().register(this);
        ChatroomManager.getInstance(0).currentChatroomId = 77; // the chat that holds the messages is open

        // 3 << 20 is 3,145,728 bytes; the fixed seed makes the content repeatable.
        byte[] bytes = new byte[3 << 20];
        new java.util.Random(1).nextBytes(bytes);
        MessageModel m = fileMessage(77, 1, serve(a.get("token").getAsString(), bytes));
        MessageController.getInstance(0).downloadFile(m, false); // the chat cell's download button
        // downloadId is read inside the lambda, so it is taken after downloadFile has run.
        await("the file is downloaded", () -> last(m.downloadId, DownloadInformation.Status.SUCCESSFUL) != null);
        File got = new File(SmsApp.mediaPath + "File/f1.bin");
        assertArrayEquals(bytes, Files.readAllBytes(got.toPath()));
        assertEquals(got.getPath(), last(m.downloadId, DownloadInformation.Status.SUCCESSFUL).getUri().getPath());
        assertNotNull("progress was reported", last(m.downloadId, DownloadInformation.Status.RUNNING));

        // This path was never uploaded, so the server has no file for it.
        MessageModel missing = fileMessage(77, 2, server.baseUrl() + "/files/nothere");
        MessageController.getInstance(0).downloadFile(missing, false);
        await("the missing file fails", () -> last(missing.downloadId, DownloadInformation.Status.FAILED) != null);
        assertNotNull(last(missing.downloadId, DownloadInformation.Status.FAILED).getError());

        // A 64 MiB upload, so the transfer lasts long enough for the immediate cancel to catch it
        // running.
        MessageModel big = fileMessage(77, 3, serve(a.get("token").getAsString(), new byte[64 << 20]));
        MessageController.getInstance(0).downloadFile(big, false);
        DownloadManager.getInstance().downloader.cancel(big.downloadId);
        await("the download is cancelled", () -> last(big.downloadId, DownloadInformation.Status.FAILED) != null); // a cancelled download reports as failed
        assertNull("cancelled, not an error", last(big.downloadId, DownloadInformation.Status.FAILED).getError());
        assertNull(last(big.downloadId, DownloadInformation.Status.SUCCESSFUL));
        // Unregistering keeps later runs from delivering events to this finished test.
        SmsApp.getImageLoader().unregister(this);
    }
}
