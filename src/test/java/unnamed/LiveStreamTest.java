/*
 * Runs two live-stream flows against the test server, with a local RTMP server started once for
 * the class and passed to the app through the messenger.rtmp.url system property. In the first
 * flow, Ann opens the live screen for her new channel and taps go live. The test checks the RTMP
 * messages in order, the foreground service and its notification, and that the notification's stop
 * button ends the stream. In the second flow, Bob, doing what his app would, borrows a stream
 * server and publishes a msgLive message to a channel Ann belongs to. Ann's badge opens a player
 * on the play URL until the release, after which it shows the end and opens nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

/** A channel's admin goes live (the screen's controls bear their words); the app's RTMP code publishes to the stream server the local server lends. A member opens another admin's stream from its live badge and sees it end. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the chat list's rows measure precomputed text
@Config(instrumentedPackages = "unnamed.livestreamtest") // a sandbox of its own, so ApiConfig loads after the server starts
public class LiveStreamTest extends server.ServerTestBase {
    /**
     * Shared by the whole class; started in startRtmp and its socket closed in stopRtmp.
     */
    static RtmpClientTest.LocalRtmpServer rtmp;

    @BeforeClass
    public static void startRtmp() throws Exception {
        rtmp = new RtmpClientTest.LocalRtmpServer(false);
        rtmp.start();
        // The port comes from the server's bound socket, so the app connects to this local server.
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

        // The attach sheet offers its live item only under AppConfig.contractEnabled and a restriction (as in the first commit),
        // so the test starts where that item leads.
        main.openLiveStream(channel);
        // openLiveStream starts an activity, which Robolectric only records, so the live screen is
        // built from that intent.
        Intent screen = shadowOf(main).getNextStartedActivity();
        LiveStreamActivity live = Robolectric.buildActivity(LiveStreamActivity.class, screen).setup().get();
        WebRtcCallTest.tap(live.binding.idleIcon, "Go live");
        WebRtcCallTest.await("the stream starts", () -> LiveStreamController.getInstance().isStreaming);
        assertTrue(WebRtcCallTest.shows(live.binding.closeButton, "Close") && WebRtcCallTest.shows(live.binding.switchCameraButton, "Switch camera")
                && WebRtcCallTest.shows(live.binding.flashButton, "Mute"));
        // received is filled on the server's thread, so it is read under its own lock; five
        // messages are the most the checks below index.
        WebRtcCallTest.await("video and audio arrive", () -> {
            synchronized (rtmp.received) {
                return rtmp.received.size() >= 5;
            }
        });
        synchronized (rtmp.received) {
            RtmpCommandMessage connect = (RtmpCommandMessage) rtmp.received.get(0);
            assertEquals("connect", connect.commandName);
            // The connect command's first data item is an AMF object whose "app" entry must be
            // "live".
            assertEquals("live", ((AsciiString) ((AmfObject) connect.data.get(0)).entries.get("app")).value);
            assertEquals("publish", ((RtmpCommandMessage) rtmp.received.get(2)).commandName);
            assertEquals(RtmpVideoProfile.class, rtmp.received.get(3).getClass());
            assertEquals(RtmpAudioFormat.class, rtmp.received.get(4).getClass());
        }
        // Robolectric does not run the started service, so it is built and created here to obtain
        // its foreground notification.
        Intent started = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(LiveStreamService.class.getName(), started.getComponent().getClassName());
        LiveStreamService service = Robolectric.buildService(LiveStreamService.class, started).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        WebRtcCallTest.click(shadowOf(service).getLastForegroundNotification().contentView, com.pelbenix.messenger.R.id.btn_stop); // the live notification's stop button
        // Both the controller's flag and the RTMP connection must end, and the controller clears
        // streamServerId.
        WebRtcCallTest.await("the stream stops", () -> !LiveStreamController.getInstance().isStreaming && !rtmp.isAlive());
        assertNull(LiveStreamController.getInstance().streamServerId);
        // The stop also stops the service, as the next stopped service shows.
        assertEquals(LiveStreamService.class.getName(), shadowOf(main.getApplication()).getNextStoppedService().getComponent().getClassName());

        // A member's view: B goes live in B's channel, of which A is a member, as B's app does (a stream server, then msgLive).
        JsonObject b = data(login("15550402", "Bob"));
        String tokenB = b.get("token").getAsString();
        // users=[Ann's id] makes Ann a member of Bob's channel from the start.
        long liveChannel = data(call("POST", "/group.json", tokenB, "type=channel&name=Live&users=[" + a.get("userId").getAsInt() + "]")).get("groupId").getAsLong();
        // Borrows a stream server for the channel; the reply gives the stream_server_id used below
        // and the play_url the checks expect.
        JsonObject lent = data(call("GET", "/streamServers/get.json?group_id=" + liveChannel, tokenB, null));
        org.eclipse.paho.client.mqttv3.MqttClient cb = ChatListTestBase.connect(b);
        JsonObject announce = new JsonObject();
        announce.addProperty("type", "msgLive");
        announce.addProperty("identifier", b.get("clientId").getAsString() + ":1");
        // data is a JSON string nested inside the JSON message, naming the lent stream and a true
        // status.
        announce.addProperty("data", "{\"stream_id\":\"" + lent.get("stream_server_id").getAsString() + "\",\"status\":true,\"desc\":\"on air\"}");
        // Published to the channel's g/ topic with QoS 2 and not retained.
        cb.publish("g/" + liveChannel, announce.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), 2, false);
        WebRtcCallTest.await("A has B's live message", () -> {
            // Waits until Ann's stored msgLive row for this channel has a body containing the lent
            // play URL.
            try (android.database.Cursor c = ChatDatabase.getInstance(0).database.rawQuery("select body from message where data_type = ? and chatroom_id = ?", new String[]{"msgLive", String.valueOf(liveChannel)})) {
                return c.moveToFirst() && c.getString(0).contains(lent.get("play_url").getAsString());
            }
        });

        ChatListFragment list = (ChatListFragment) main.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
        WebRtcCallTest.await("the chat list shows B's channel", () -> row(list, liveChannel) != null);
        row(list, liveChannel).performClick();
        WebRtcCallTest.await("the channel opens", () -> main.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null
                && main.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").isVisible());
        com.pelbenix.messenger.activity.ComposeFragment chat = (com.pelbenix.messenger.activity.ComposeFragment) main.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        // Compares against the string LocaleHelper returns for that id, so the check follows the
        // app's own wording.
        WebRtcCallTest.await("the live badge shows live", () -> badgeText(chat) != null && badgeText(chat).equals(LocaleHelper.getString(2131821579)));
        badge(chat).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(com.pelbenix.messenger.activity.ExoplayerActivity.class.getName(), player.getComponent().getClassName());
        // The player intent's data is the lent play URL, and the fragment's builder is given the
        // same URI.
        assertEquals(lent.get("play_url").getAsString(), player.getData().toString());
        com.pelbenix.messenger.activity.ExoplayerActivity watching = Robolectric.buildActivity(com.pelbenix.messenger.activity.ExoplayerActivity.class, player).setup().get();
        assertEquals(lent.get("play_url").getAsString(), watching.exoplayerFragment.builder.getUri().toString());

        // B stops: the server marks the message ended; A's badge says so and opens nothing, and the open player ends when the stream is gone.
        call("POST", "/streamServers/release.json", tokenB, "stream_server_id=" + lent.get("stream_server_id").getAsString());
        // After the release, the badge switches to the ending string and the open player is set to
        // finish when the stream is not found.
        WebRtcCallTest.await("the live badge shows the end", () -> LocaleHelper.getString(2131821580).equals(badgeText(chat)));
        WebRtcCallTest.await("the player ends on the stream's end", () -> watching.exoplayerFragment.builder.getFinishOnNotFound());
        badge(chat).performClick();
        // Tapping the ended badge starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        cb.disconnect();
    }

    /** The chat list's row of a chat, bound as the list binds it, or null. */
    static com.pelbenix.messenger.demo.cell.ConversationCell row(ChatListFragment list, long chatroomId) {
        for (int i = 0; i < list.chatAdapter.getItemCount(); i++) {
            com.pelbenix.messenger.demo.cell.ConversationCell cell = ChatListTestBase.row(list, i);
            if (cell.chatroom.chatroomId == chatroomId) return cell;
        }
        return null;
    }

    /** The live badge of the open chat's msgLive cell, or null. */
    static android.view.View badge(com.pelbenix.messenger.activity.ComposeFragment chat) {
        // Scans visible cells, skips any cell that is not msgLive, and searches each balloon's
        // children from the last for a clickable LinearLayout; the first match is returned.
        for (int i = 0; i < chat.listView.getChildCount(); i++)
            if (chat.listView.getChildAt(i) instanceof com.pelbenix.messenger.demo.cell.BaseCell) {
                com.pelbenix.messenger.demo.cell.BaseCell cell = (com.pelbenix.messenger.demo.cell.BaseCell) chat.listView.getChildAt(i);
                if (!"msgLive".equals(cell.message.msgType)) continue;
                for (int j = cell.balloon.getChildCount() - 1; j >= 0; j--)
                    if (cell.balloon.getChildAt(j).hasOnClickListeners() && cell.balloon.getChildAt(j) instanceof android.widget.LinearLayout) return cell.balloon.getChildAt(j);
            }
        return null;
    }

    /**
     * Returns the text of the badge's first TextView child, or null when there is no badge or it
     * has no TextView.
     */
    static String badgeText(com.pelbenix.messenger.activity.ComposeFragment chat) {
        android.view.View v = badge(chat);
        if (v == null) return null;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++)
            if (g.getChildAt(i) instanceof android.widget.TextView) return ((android.widget.TextView) g.getChildAt(i)).getText().toString();
        return null;
    }
}
