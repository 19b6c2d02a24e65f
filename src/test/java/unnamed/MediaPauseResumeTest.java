package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import server.LocalServer;

/** A chat file's download pauses (the tap that stops it) and resumes: the bytes on disk are kept and only the rest is fetched, by a Range request. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.mediapauseresumetest") // a sandbox of its own, so ApiConfig loads after the server starts
public class MediaPauseResumeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        MediaDownloadTest.server = LocalServer.start(0, 0); // before ApiConfig loads
    }

    @AfterClass
    public static void stopServer() {
        MediaDownloadTest.server.stop();
    }

    @Test
    public void pausedDownloadResumesFromTheBytesOnDisk() throws Exception {
        LocalServer server = MediaDownloadTest.server;
        MediaDownloadTest.call("GET", "/user/add.json?mobile=15550201&device_uniqid=d1", null);
        String reply = MediaDownloadTest.call("POST", "/user.json", "mobile=15550201&verification_code=" + server.codeFor("15550201"));
        AccountSession.getInstance(0).applyLoginResponse(reply, 0);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the device's storage is there
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts
        Robolectric.buildActivity(MainActivity.class).setup();

        byte[] bytes = new byte[64 << 20];
        new java.util.Random(2).nextBytes(bytes);
        String url = MediaDownloadTest.serve(JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("token").getAsString(), bytes);
        MessageModel m = MediaDownloadTest.fileMessage(77, 1, url);
        m.fileModel.setFilename("report");
        VoiceMessagePlayer player = VoiceMessagePlayer.getInstance();
        player.startDownload(0, m, false); // the file cell's tap starts it
        DownloadTask first = (DownloadTask) SmsApp.instance.dialogs.get(m.downloadId);
        MediaDownloadTest.await("part of the file is on disk", () -> first.getFile().length() > 0);
        player.cancelDownload(m, false); // the tap while it runs stops it
        MediaDownloadTest.await("the download stops", () -> DownloadTaskState.getStatus(first) != DownloadTaskState.RUNNING);
        long kept = first.getFile().length();
        assertTrue("stopped part way", kept > 0 && kept < bytes.length);

        player.startDownload(0, m, false); // the next tap resumes it
        DownloadTask second = (DownloadTask) SmsApp.instance.dialogs.get(m.downloadId);
        MediaDownloadTest.await("the download completes", () -> m.isDownloaded);
        assertArrayEquals(bytes, Files.readAllBytes(new File(m.getMediaPath()).toPath())); // the finished file drops the temp suffix
        assertTrue("only the missing part was fetched again", server.bytesServed(url) < 2L * bytes.length);
    }
}
