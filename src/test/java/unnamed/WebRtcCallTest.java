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

/** A calls B; offer, answer, ICE and bye travel as msgCall messages and A's call state follows; the call screen counts the seconds; B's bye closes A's call screen; the screen shows B and the call's state, and a second call connects. */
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

    /** Whether the view shows on the screen, with a size, bearing the word: a text's, or the one a placeholder button writes on itself. */
    public static boolean shows(android.view.View v, String word) {
        CharSequence said = v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() : v instanceof com.pelbenix.messenger.components.WordImageButton ? v.getContentDescription() : null;
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect()) && word.contentEquals(String.valueOf(said));
    }

    /** A user's finger on a control that shows with its word. */
    public static void tap(android.view.View v, String word) {
        assertTrue(word + " shows", shows(v, word));
        tap(v);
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

        new StartOutgoingCallTask(main, idb, false).run();
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(WebRtcCallActivity.class.getName(), screen.getComponent().getClassName());
        WebRtcCallActivity call = Robolectric.buildActivity(WebRtcCallActivity.class, screen).setup().get();
        await("the call screen shows Bob, his avatar and that it calls", () -> shows(call.binding.durationText, "Bob")
                && shows(call.binding.statusText, "Calling…") && call.binding.avatarImage.isShown() && call.binding.avatarImage.getDrawable() != null);

        assertEquals("rtc_audio", next(inboxB, "config").get("type").getAsString());
        JsonObject offer = next(inboxB, "offer");
        assertTrue(offer.get("description").getAsString().contains("offer"));
        assertEquals(CallState.DIALING, WebRtcCallManager.instance.callState);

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
        await("A's call connects", () -> WebRtcCallManager.instance.callState == CallState.CONNECTED);
        await("the call screen counts the call's seconds", () -> call.binding.callTitle.isShown() && "00:01".equals(call.binding.callTitle.getText().toString()));
        assertTrue(next(inboxB, "ice").get("candidates").getAsString().contains("candidate"));
        await("the call screen says connected", () -> shows(call.binding.statusText, "Connected"));

        tap(call.binding.endCallButton, "End call");
        JsonObject bye = next(inboxB, "bye");
        assertEquals("done", bye.get("status").getAsString());
        await("A's call ends", () -> !WebRtcCallManager.isInCall());
        assertTrue(call.isFinishing());

        // A calls again: B's answer from the same device connects it too; B's bye ends it and closes A's call screen.
        new StartOutgoingCallTask(main, idb, false).run();
        WebRtcCallActivity again = Robolectric.buildActivity(WebRtcCallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        next(inboxB, "offer");
        publish(cb, "u/" + ida + "/" + idb, answer);
        await("the second call connects", () -> WebRtcCallManager.instance.callState == CallState.CONNECTED && shows(again.binding.statusText, "Connected"));
        JsonObject hangup = answer.deepCopy();
        hangup.addProperty("state", "bye");
        hangup.addProperty("status", "done");
        publish(cb, "u/" + ida + "/" + idb, hangup);
        await("A's call screen closes on B's bye", again::isFinishing);
        assertFalse(WebRtcCallManager.isInCall());
        cb.disconnect();
    }
}
