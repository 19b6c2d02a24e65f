/*
 * Logs two accounts in on the test server and stores A's login reply in account slot 0 before the
 * main activity starts, so the app runs as A. The server then drops A's MQTT client, and the test
 * waits for the app's ConnectionManager to leave and later regain CONNECTED on its own. B listens
 * through a separate plain client. A text sent through the app's MessageController must then reach
 * B, which shows the reconnected session carries commands again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.model.MessageModel;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The account's MQTT connection comes back by the app's own code after the broker drops it, and carries commands again. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.mqttreconnecttest") // a sandbox of its own, so ApiConfig loads after the server starts
public class MqttReconnectTest extends server.ServerTestBase {
    @Test
    public void reconnectsAfterBrokerDropAndSendsAgain() throws Exception {
        // The raw reply is kept because applyLoginResponse takes the whole reply text, while
        // data() only yields its data object.
        String replyA = login("15550201", "Ann");
        JsonObject a = data(replyA), b = data(login("15550202", "Bob"));
        int ida = a.get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        String clientA = a.get("clientId").getAsString();
        // Account slot 0 is the slot every manager below is asked for, and this must happen before
        // the activity is built.
        AccountSession.getInstance(0).applyLoginResponse(replyA, 0);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both sides must agree: the broker holds A's client id, and the app reports CONNECTED for
        // A's user id.
        await("A connects", () -> server.isConnected(clientA) && ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);

        assertTrue(server.dropClient(clientA));
        // Waiting for the state to leave CONNECTED first matters, because the next await would
        // otherwise pass at once on the state from before the drop.
        await("the app sees the drop", () -> ConnectionManager.getInstance(0).getStatusOf(ida) != ConnectionState.CONNECTED);
        await("the app reconnects", () -> server.isConnected(clientA) && ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);

        BlockingQueue<String[]> inboxB = new LinkedBlockingQueue<>();
        // B's client puts each message into inboxB as a pair: the topic at index 0 and the payload
        // at index 1.
        MqttClient cb = ChatMessageTest.connect(b, inboxB);
        long room = ChatroomManager.getInstance(0).findChatroomByUserId(idb).id;
        MessageController.getInstance(0).sendMessageTask(room, "msgText", "after the drop", null, null, new MessageModel(), 0L, null, false, null, null, null, null);
        await("B receives A's text", () -> !inboxB.isEmpty());
        String[] got = inboxB.poll();
        // The topic is built from the sender's id and then the recipient's id.
        assertEquals("u/" + ida + "/" + idb, got[0]);
        assertEquals("after the drop", JsonParser.parseString(got[1]).getAsJsonObject().get("data").getAsString());
        cb.disconnect();
    }
}
