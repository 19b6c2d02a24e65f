/*
 * Drives an incoming audio call end to end against the test server. Ann and Bob log in, Ann's app
 * starts and connects, and Bob publishes a ringing call config on Ann's topic over MQTT. The test
 * then checks four things: Ann's app starts its call service in the local-ringing state and posts
 * a notification with a full-screen intent; a third caller is ignored while Ann rings; the call
 * screen shows Bob and the button words; and declining sends Bob a bye with status "miss" and
 * leaves Ann out of any call. The steps must run in this order because the call state they read
 * lives in the WebRtcCallManager instance that every step shares.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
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

/** B calls A; A rings with its incoming call notification and screen, and declining sends bye; the screen shows who calls, and its buttons their words. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.incomingcalltest") // a sandbox of its own, so ApiConfig loads after the server starts
public class IncomingCallTest extends server.ServerTestBase {
    @Test
    public void incomingCallRingsAndDeclineSendsBye() throws Exception {
        String replyA = login("15550301", "Ann");
        JsonObject a = data(replyA), b = data(login("15550302", "Bob"));
        int ida = a.get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        // Only Ann's session is applied to the app, in account slot 0; Bob talks to the server
        // directly over MQTT, so the app sees Bob purely as the remote caller.
        AccountSession.getInstance(0).applyLoginResponse(replyA, 0);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Bob publishes only after this, so Ann's app is connected when the config arrives.
        WebRtcCallTest.await("A connects", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        // Collects every message Bob receives, so the bye can be picked out of it after the
        // decline.
        BlockingQueue<String[]> inboxB = new LinkedBlockingQueue<>();
        MqttClient cb = ChatMessageTest.connect(b, inboxB);

        JsonObject config = new JsonObject();
        // The topic u/<Ann>/<Bob> addresses Ann, and deviceIdentifier names Bob's MQTT client as
        // the calling device.
        config.addProperty("topic", "u/" + ida + "/" + idb);
        config.addProperty("method", "audio");
        config.addProperty("type", "rtc_audio");
        config.addProperty("state", "config");
        config.addProperty("status", "ringing");
        config.addProperty("deviceIdentifier", b.get("clientId").getAsString());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the device plays any ringtone
        WebRtcCallTest.publish(cb, "u/" + ida + "/" + idb, config);

        Intent[] started = new Intent[1];
        // getNextStartedService removes the intent it returns, so the one-slot array keeps it for
        // the asserts below, and the later null check sees only starts made after this one.
        WebRtcCallTest.await("A starts its call service", () -> (started[0] = shadowOf(main.getApplication()).getNextStartedService()) != null);
        assertEquals("start", started[0].getAction());
        assertEquals(CallState.LOCAL_RINGING, WebRtcCallManager.instance.callState);
        // Robolectric records started services without running them, so the test builds the
        // service from the captured intent and delivers the start command itself, which is what
        // puts up the ringing notification.
        Robolectric.buildService(WebRtcService.class, started[0]).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) SmsApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        WebRtcCallTest.await("the ringing notification shows", () -> shadowOf(nm).getNotification(301) != null);
        Notification ringing = shadowOf(nm).getNotification(301);
        assertNotNull(ringing.fullScreenIntent);

        // a second caller while A rings is not put through
        JsonObject c = data(login("15550303", "Cy"));
        MqttClient cc = ChatMessageTest.connect(c, new LinkedBlockingQueue<>());
        // The same config object is reused, so Cy sends an identical ringing config with only the
        // topic and the device changed.
        config.addProperty("topic", "u/" + ida + "/" + c.get("userId").getAsString());
        config.addProperty("deviceIdentifier", c.get("clientId").getAsString());
        WebRtcCallTest.publish(cc, "u/" + ida + "/" + c.get("userId").getAsString(), config);
        Thread.sleep(2000); // the local broker delivers within this
        // No new service start and an unchanged call id in settings.versionCode show that Bob's
        // call is still the one in progress.
        assertNull(shadowOf(main.getApplication()).getNextStartedService());
        assertEquals(idb, WebRtcCallManager.instance.settings.versionCode);
        cc.disconnect();

        // The full-screen intent is a PendingIntent; its saved intent opens the call screen as the
        // system would when the notification fires.
        Intent screen = shadowOf(ringing.fullScreenIntent).getSavedIntent();
        WebRtcCallActivity call = Robolectric.buildActivity(WebRtcCallActivity.class, screen).setup().get();
        WebRtcCallTest.await("the ringing screen shows Bob, that he calls, and its answer button", () -> WebRtcCallTest.shows(call.binding.durationText, "Bob")
                && WebRtcCallTest.shows(call.binding.statusText, "Incoming call") && WebRtcCallTest.shows(call.binding.acceptButton, "Answer"));
        WebRtcCallTest.tap(call.binding.declineButton, "Decline");
        // Reads Bob's inbox for the next bye message; a decline reports status "miss" to the
        // caller.
        assertEquals("miss", WebRtcCallTest.next(inboxB, "bye").get("status").getAsString());
        WebRtcCallTest.await("A's call ends", () -> !WebRtcCallManager.isInCall());
        assertFalse(WebRtcCallManager.isInCall());
        cb.disconnect();
    }
}
