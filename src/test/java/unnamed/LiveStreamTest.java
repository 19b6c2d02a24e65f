package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.services.LiveStreamService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 19: a channel's admin goes live; the app's RTMP code publishes to the stream server the local server lends. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.livestreamtest") // a sandbox of its own, so ApiConfig loads after the server starts
public class LiveStreamTest extends server.ServerTestBase {
    static RtmpClientTest.LocalRtmpServer rtmp;

    @BeforeClass
    public static void startRtmp() throws Exception {
        rtmp = new RtmpClientTest.LocalRtmpServer(false);
        rtmp.start();
        System.setProperty("messenger.rtmp.url", "rtmp://127.0.0.1:" + rtmp.server.getLocalPort());
    }

    @AfterClass
    public static void stopRtmp() throws Exception {
        rtmp.server.close();
    }

    @Test
    public void goLiveOnChannelPublishesOverRtmp() throws Exception {
        String reply = login("15550401", "Ann");
        JsonObject a = data(reply);
        AccountSession.getInstance(0).applyLoginResponse(reply, 0);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebRtcCallTest.await("A connects", () -> ConnectionManager.getInstance(0).getStatusOf(a.get("userId").getAsInt()) == ConnectionState.CONNECTED);
        long channel = data(call("POST", "/group.json", a.get("token").getAsString(), "type=channel&name=News")).get("groupId").getAsLong();
        WebRtcCallTest.await("A has the channel", () -> ChatroomManager.getInstance(0).getChatroom(channel) != null);

        main.openLiveStream(channel);
        Intent screen = shadowOf(main).getNextStartedActivity();
        LiveStreamActivity live = Robolectric.buildActivity(LiveStreamActivity.class, screen).setup().get();
        live.binding.startButton.performClick();
        WebRtcCallTest.await("the stream starts", () -> LiveStreamController.getInstance().isStreaming);
        WebRtcCallTest.await("video and audio arrive", () -> {
            synchronized (rtmp.received) {
                return rtmp.received.size() >= 5;
            }
        });
        synchronized (rtmp.received) {
            RtmpCommandMessage connect = (RtmpCommandMessage) rtmp.received.get(0);
            assertEquals("connect", connect.commandName);
            assertEquals("live", ((AsciiString) ((AmfObject) connect.data.get(0)).entries.get("app")).value);
            assertEquals("publish", ((RtmpCommandMessage) rtmp.received.get(2)).commandName);
            assertEquals(RtmpVideoProfile.class, rtmp.received.get(3).getClass());
            assertEquals(RtmpAudioFormat.class, rtmp.received.get(4).getClass());
        }
        Intent started = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(LiveStreamService.class.getName(), started.getComponent().getClassName());
        LiveStreamService service = Robolectric.buildService(LiveStreamService.class, started).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        WebRtcCallTest.click(shadowOf(service).getLastForegroundNotification().contentView, com.pelbenix.messenger.R.id.btn_stop); // the live notification's stop button
        WebRtcCallTest.await("the stream stops", () -> !LiveStreamController.getInstance().isStreaming && !rtmp.isAlive());
        assertNull(LiveStreamController.getInstance().streamServerId);
        assertEquals(LiveStreamService.class.getName(), shadowOf(main.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
