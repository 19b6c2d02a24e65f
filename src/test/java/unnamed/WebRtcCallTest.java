package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Issue 19: A calls B; offer, answer, ICE and bye travel as msgCall messages and A's call state follows; issue 43: the call screen counts the seconds; issue 36: B's decline closes A's call screen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the chat list's rows, updated by the call's messages, measure precomputed text
@Config(instrumentedPackages = "unnamed.webrtccalltest") // a sandbox of its own, so ApiConfig loads after the server starts
public class WebRtcCallTest extends server.ServerTestBase {
    /** The data of the next msgCall B receives, which must be in the given state. */
    static JsonObject next(BlockingQueue<String[]> inbox, String state) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            String[] got = inbox.poll(100, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the app's queues post with delays on the simulated clock
            if (got == null) continue;
            JsonObject m = JsonParser.parseString(got[1]).getAsJsonObject();
            if (!"msgCall".equals(m.get("type").getAsString())) continue;
            JsonObject d = m.getAsJsonObject("data");
            if (state.equals(d.get("state").getAsString())) return d;
        }
        throw new AssertionError("no " + state);
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(50)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
        }
    }

    /** Taps a view of a notification's layout as the system does, which sends the view's PendingIntent. */
    public static void click(android.widget.RemoteViews views, int id) {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        views.apply(c, new android.widget.FrameLayout(c)).findViewById(id).performClick();
    }

    static void publish(MqttClient c, String topic, JsonObject data) throws Exception {
        JsonObject m = new JsonObject();
        m.addProperty("type", "msgCall");
        m.add("data", data);
        c.publish(topic, m.toString().getBytes(StandardCharsets.UTF_8), 2, false);
    }

    @Test
    public void voiceCallOfferAnswerIceAndBye() throws Exception {
        String replyA = login("15550201", "Ann");
        JsonObject a = data(replyA), b = data(login("15550202", "Bob"));
        int ida = a.get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        AccountSession.getInstance(0).applyLoginResponse(replyA, 0);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("A connects", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        BlockingQueue<String[]> inboxB = new LinkedBlockingQueue<>();
        MqttClient cb = ChatMessageTest.connect(b, inboxB);

        new StartCallTask2(main, idb, false).run();
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(WebRtcCallActivity.class.getName(), screen.getComponent().getClassName());
        WebRtcCallActivity call = Robolectric.buildActivity(WebRtcCallActivity.class, screen).setup().get();

        assertEquals("rtc_audio", next(inboxB, "config").get("type").getAsString());
        JsonObject offer = next(inboxB, "offer");
        assertTrue(offer.get("description").getAsString().contains("offer"));
        assertEquals(CallState.DIALING, CallManager3.instance.callState);

        JsonObject answer = new JsonObject();
        answer.addProperty("topic", "u/" + ida + "/" + idb);
        answer.addProperty("method", "pass");
        answer.addProperty("type", "rtc_audio");
        answer.addProperty("state", "answer");
        answer.addProperty("deviceIdentifier", b.get("clientId").getAsString());
        answer.addProperty("description", "{\"type\":\"answer\",\"sdp\":\"v=0\\r\\n\"}");
        answer.addProperty("candidates", "[]");
        publish(cb, "u/" + ida + "/" + idb, answer);
        JsonObject ice = answer.deepCopy();
        ice.addProperty("state", "ice");
        ice.addProperty("candidates", "[{\"sdpMid\":\"0\",\"sdpMLineIndex\":0,\"sdp\":\"candidate:2 1 udp 1 peer 9 typ host\"}]");
        publish(cb, "u/" + ida + "/" + idb, ice);
        await("A's call connects", () -> CallManager3.instance.callState == CallState.CONNECTED);
        await("the call screen counts the call's seconds", () -> call.binding.callTitle.isShown() && "00:01".equals(call.binding.callTitle.getText().toString()));
        assertTrue(next(inboxB, "ice").get("candidates").getAsString().contains("candidate"));

        call.binding.endCallButton.performClick();
        JsonObject bye = next(inboxB, "bye");
        assertEquals("done", bye.get("status").getAsString());
        await("A's call ends", () -> !CallManager3.isInCall());
        assertTrue(call.isFinishing());

        // A calls again and B declines while it rings: B's bye ends the call, and A's call screen closes.
        new StartCallTask2(main, idb, false).run();
        WebRtcCallActivity again = Robolectric.buildActivity(WebRtcCallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        next(inboxB, "offer");
        assertTrue(CallManager3.isInCall());
        JsonObject decline = new JsonObject();
        decline.addProperty("topic", "u/" + ida + "/" + idb);
        decline.addProperty("method", "pass");
        decline.addProperty("type", "rtc_audio");
        decline.addProperty("state", "bye");
        decline.addProperty("status", "decline");
        decline.addProperty("deviceIdentifier", b.get("clientId").getAsString());
        publish(cb, "u/" + ida + "/" + idb, decline);
        await("A's call screen closes on B's decline", again::isFinishing);
        assertFalse(CallManager3.isInCall());
        cb.disconnect();
    }
}
