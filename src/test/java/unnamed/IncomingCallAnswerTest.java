/*
 * Plays B's side of an incoming audio call over MQTT against a test server. A logs in and starts
 * MainActivity, and B publishes a ringing config and then an offer to A. The test then starts by
 * hand the call service A asked for, taps answer on its heads-up notification, and builds the call
 * screen that opens. Finally it waits for the answer to reach B and for the call to connect.
 * Robolectric records started services and activities without running them, so each one is taken
 * from the shadow application and built here in turn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;
import com.pelbenix.messenger.call.rtc.WebRtcService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** B calls A; the answer button of A's ringing notification sends the answer and the call screen shows the call connected. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.incomingcallanswertest") // a sandbox of its own, so ApiConfig loads after the server starts
public class IncomingCallAnswerTest extends server.ServerTestBase {
    @Test
    public void notificationAnswerConnectsTheCall() throws Exception {
        String replyA = login("15550311", "Ann");
        JsonObject a = data(replyA), b = data(login("15550312", "Bob"));
        int ida = a.get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        // Account slot 0 takes A's login reply, so the slot-0 connection and call handling act as
        // A.
        AccountSession.getInstance(0).applyLoginResponse(replyA, 0);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO); // the user allowed the microphone
        WebRtcCallTest.await("A connects", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        BlockingQueue<String[]> inboxB = new LinkedBlockingQueue<>();
        // B's client puts each message it receives into inboxB, where the answer is looked for
        // later.
        MqttClient cb = ChatMessageTest.connect(b, inboxB);

        JsonObject config = new JsonObject();
        // Both messages go to the topic built from A's id followed by B's, and carry B's client id
        // as the calling device.
        config.addProperty("topic", "u/" + ida + "/" + idb);
        config.addProperty("method", "audio");
        config.addProperty("type", "rtc_audio");
        config.addProperty("state", "config");
        config.addProperty("status", "ringing");
        config.addProperty("deviceIdentifier", b.get("clientId").getAsString());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the device plays any ringtone
        WebRtcCallTest.publish(cb, "u/" + ida + "/" + idb, config);
        // The offer repeats the config's fields and changes only its state, adding a minimal
        // session description and an empty candidate list as JSON text.
        JsonObject offer = config.deepCopy();
        offer.addProperty("state", "offer");
        offer.addProperty("description", "{\"type\":\"offer\",\"sdp\":\"v=0\\r\\n\"}");
        offer.addProperty("candidates", "[]");
        WebRtcCallTest.publish(cb, "u/" + ida + "/" + idb, offer);

        Intent[] started = new Intent[1];
        WebRtcCallTest.await("A starts its call service", () -> (started[0] = shadowOf(main.getApplication()).getNextStartedService()) != null);
        // Flags 0 and start id 1 deliver the recorded intent as a first, plain start of the
        // service.
        Robolectric.buildService(WebRtcService.class, started[0]).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) SmsApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ringing notification is looked up under id 301, the id this test expects it to use.
        WebRtcCallTest.await("the ringing notification shows", () -> shadowOf(nm).getNotification(301) != null);
        WebRtcCallTest.click(shadowOf(nm).getNotification(301).headsUpContentView, R.id.answer_img);

        Intent[] screen = new Intent[1];
        WebRtcCallTest.await("the call screen opens", () -> (screen[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null);
        WebRtcCallActivity call = Robolectric.buildActivity(WebRtcCallActivity.class, screen[0]).setup().get();
        // The reply that reaches B must carry a description naming an answer, which shows the
        // notification tap sent it.
        assertTrue(WebRtcCallTest.next(inboxB, "answer").get("description").getAsString().contains("answer"));
        // Both the call manager's state and the screen's own flag must agree before the buttons
        // are checked.
        WebRtcCallTest.await("A's call connects", () -> WebRtcCallManager.instance.callState == CallState.CONNECTED && call.callEstablished);
        assertEquals(View.VISIBLE, call.binding.endCallButton.getVisibility());
        assertEquals(View.GONE, call.binding.acceptButton.getVisibility());
        // Disconnecting B's client ends its MQTT session before the test returns.
        cb.disconnect();
    }
}
