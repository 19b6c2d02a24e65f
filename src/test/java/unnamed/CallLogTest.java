/*
 * Runs the whole app under Robolectric against the test server, with A logged in and the main
 * activity started. B, over its own MQTT client, publishes a ringing audio offer on A's topic and
 * then a bye with status miss. The test waits for the call manager to ring and then leave the
 * call. It then adds the call-log ListFragment, waits until its adapter holds one entry, binds
 * that row by hand and checks the peer name, the incoming-call title and the formatted duration.
 * Every step polls app state through WebRtcCallTest.await rather than sleeping.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;

/** B calls A and hangs up; A's call log lists the call with its peer, direction and time. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the chat list shows the caller's chat, whose row measures precomputed text
@Config(instrumentedPackages = "unnamed.calllogtest") // a sandbox of its own, so ApiConfig loads after the server starts
public class CallLogTest extends server.ServerTestBase {
    @Test
    public void callLogListsAMissedIncomingCall() throws Exception {
        String replyA = login("15550501", "Ann");
        JsonObject a = data(replyA), b = data(login("15550502", "Bob"));
        int ida = a.get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        // Only A's login reply is applied, to account slot 0, so the app runs as A while B stays a
        // bare server account driven from the test.
        AccountSession.getInstance(0).applyLoginResponse(replyA, 0);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for A's connection before B connects and publishes, so the offer is not sent while
        // A has no connection.
        WebRtcCallTest.await("A connects", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        MqttClient cb = ChatMessageTest.connect(b, new LinkedBlockingQueue<>());

        JsonObject call = new JsonObject();
        // The offer goes to A's user topic with B's id after it; the bye below reuses the same
        // topic.
        call.addProperty("topic", "u/" + ida + "/" + idb);
        call.addProperty("method", "audio");
        call.addProperty("type", "rtc_audio");
        call.addProperty("state", "config");
        call.addProperty("status", "ringing");
        // The offer names B's MQTT client id as the calling device.
        call.addProperty("deviceIdentifier", b.get("clientId").getAsString());
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the device plays any ringtone
        WebRtcCallTest.publish(cb, "u/" + ida + "/" + idb, call);
        // LOCAL_RINGING on the static instance shows the offer was taken as an incoming call on
        // this device.
        WebRtcCallTest.await("A rings", () -> WebRtcCallManager.instance != null && WebRtcCallManager.instance.callState == CallState.LOCAL_RINGING);
        // The same object is reused; only state and status change, which turns the offer into a
        // hang-up marked miss.
        call.addProperty("state", "bye");
        call.addProperty("status", "miss");
        WebRtcCallTest.publish(cb, "u/" + ida + "/" + idb, call);
        WebRtcCallTest.await("A's call ends", () -> !WebRtcCallManager.isInCall());
        cb.disconnect();

        // the drawer's call log item opens the list over the main screen
        main.addFragment(android.R.id.content, new ListFragment(), ListFragment.TAG);
        // The list loads asynchronously, so the fragment and its item count are polled until the
        // single call appears.
        WebRtcCallTest.await("the call is listed", () -> {
            ListFragment log = (ListFragment) main.getSupportFragmentManager().findFragmentByTag(ListFragment.TAG);
            return log != null && log.adapter != null && log.adapter.getItemCount() == 1;
        });
        ListFragment log = (ListFragment) main.getSupportFragmentManager().findFragmentByTag(ListFragment.TAG);
        // The test expects scrollView hidden once an entry is listed.
        assertEquals(View.GONE, log.scrollView.getVisibility());
        // A holder is made with view type 0 and bound by hand instead of being read from the
        // laid-out RecyclerView.
        RecyclerView.ViewHolder h = log.adapter.onCreateViewHolder(log.recyclerView, 0);
        // Binding repeats inside the poll because the peer's name may not be known yet at the
        // first bind.
        WebRtcCallTest.await("the peer's name shows", () -> {
            log.adapter.onBindViewHolder(h, 0);
            return "Bob".contentEquals(((ChatListAdapter.ChatViewHolder) h).binding.nameView.getText());
        });
        ChatListItemBinding row = ((ChatListAdapter.ChatViewHolder) h).binding;
        assertEquals(main.getString(com.pelbenix.messenger.R.string.Incoming_call), row.titleView.getText().toString());
        // A positive duration makes the next check compare a real formatted value, not the format
        // of zero.
        assertTrue(log.adapter.items.get(0).duration > 0);
        assertEquals(AppUtils.formatTime(log.adapter.items.get(0).duration), row.timeView.getText().toString());
    }
}
