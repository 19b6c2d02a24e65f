/*
 * Runs account A's app against the local server and plays peers B and C with raw MQTT clients
 * whose arriving messages are queued for the test thread. The test first sends a text from A to B
 * and reads it from B's queue. B's reply must then land in A's database under the chat id that the
 * server put in the "to" field. Then C blocks A, and A's next text to C must come back as a
 * GroupEvent carrying "user_blocked" and the identifier of A's stored row. Each step waits on the
 * previous one, because the later checks use ids and state that the earlier steps produce.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** A text sent from account A's chat reaches B, and B's answer lands in A's chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat list shows rows of precomputed text, which needs real text measurement
@Config(instrumentedPackages = "unnamed.chatmessagetest") // a sandbox of its own, so ApiConfig loads after the server starts
public class ChatMessageTest extends server.ServerTestBase {
    /** {state, sender} of A's stored message with this text (in the given chat unless it is 0), or null. */
    static int[] stored(long chatroomId, String body) {
        // A chatroomId of 0 means any chat. Otherwise the id is appended as a number, so the query
        // narrows to, say, "... and chatroom_id = 42".
        String where = chatroomId == 0 ? "" : " and chatroom_id = " + chatroomId;
        try (Cursor c = ChatDatabase.getInstance(0).database.rawQuery("select state, user_id from message where body = ?" + where, new String[]{body})) {
            // Only the first matching row is read, and null means no stored message has this body
            // yet. The waits poll on that null.
            return c.moveToFirst() ? new int[]{c.getInt(0), c.getInt(1)} : null;
        }
    }

    static MqttClient connect(JsonObject account, BlockingQueue<String[]> inbox) throws Exception {
        MqttClient c = new MqttClient("tcp://127.0.0.1:" + server.mqttPort(), account.get("clientId").getAsString(), new MemoryPersistence());
        // The callback is set before connect, so anything delivered as soon as the session opens
        // still reaches the queue.
        c.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
            }

            public void messageArrived(String topic, MqttMessage m) {
                // Paho calls this on its own thread. The blocking queue hands each {topic,
                // payload} pair over to the test thread, which polls it.
                inbox.add(new String[]{topic, new String(m.getPayload(), StandardCharsets.UTF_8)});
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions o = new MqttConnectOptions();
        o.setUserName(account.get("userId").getAsString());
        o.setPassword(account.get("token").getAsString().toCharArray());
        c.connect(o);
        return c;
    }

    @Test
    public void textReachesPeerAndPeersReplyIsStored() throws Exception {
        String replyA = login("15550101", "Ann");
        JsonObject a = data(replyA), b = data(login("15550102", "Bob"));
        int ida = a.get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        // These steps copy ChatListTestBase.start without fetching the fragment, since this test
        // only needs the app running and connected.
        AccountSession.getInstance(0).applyLoginResponse(replyA, 0);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        Robolectric.buildActivity(MainActivity.class).setup();
        await("A connects", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);

        BlockingQueue<String[]> inboxB = new LinkedBlockingQueue<>();
        MqttClient cb = connect(b, inboxB);

        // A's local chat with B is looked up by B's user id, and that chat's id is what
        // sendMessageTask takes.
        long room = ChatroomManager.getInstance(0).findChatroomByUserId(idb).id;
        MessageController.getInstance(0).sendMessageTask(room, "msgText", "hello Bob", null, null, new MessageModel(), 0L, null, false, null, null, null, null);
        await("B receives A's text", () -> !inboxB.isEmpty());
        String[] got = inboxB.poll();
        // The topic B sees names A and then B, the same string B publishes to when it answers
        // below.
        assertEquals("u/" + ida + "/" + idb, got[0]);
        JsonObject atB = JsonParser.parseString(got[1]).getAsJsonObject();
        assertEquals("hello Bob", atB.get("data").getAsString());
        // The "from" field is itself JSON text, so it is parsed a second time to read the sender's
        // id.
        assertEquals(ida, JsonParser.parseString(atB.get("from").getAsString()).getAsJsonObject().get("id").getAsInt());
        // The check uses at least 1 rather than exactly 1. By the time it is polled, the state may
        // already have moved on from sent to delivered.
        await("A's copy is marked sent by the server's echo (and then delivered, for it reached B)", () -> stored(0, "hello Bob") != null && stored(0, "hello Bob")[0] >= 1);

        cb.publish("u/" + ida + "/" + idb, ("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":1\",\"data\":\"hi Ann\"}")
                .getBytes(StandardCharsets.UTF_8), 2, false);
        // A stores messages under the server's chat id, so the reply is looked for with this id
        // rather than the local room.
        long chat = atB.get("to").getAsLong(); // the server's id of the A-B chat
        await("B's reply is stored in A's chat", () -> stored(chat, "hi Ann") != null);
        assertEquals(idb, stored(chat, "hi Ann")[1]);

        // Once C blocks A, the server refuses A's text to C and the app reports the refusal of that message.
        JsonObject c3 = data(login("15550103", "Cy"));
        BlockingQueue<String[]> inboxC = new LinkedBlockingQueue<>();
        MqttClient cc = connect(c3, inboxC);
        BlockingQueue<GroupEvent> errors = new LinkedBlockingQueue<>();
        // The subscriber must be registered before A sends to C, or the refusal event would find
        // no listener.
        Object subscriber = new Object() {
            @Subscribe
            public void on(GroupEvent e) {
                errors.add(e);
            }
        };
        SmsApp.getImageLoader().register(subscriber);
        cc.publish("u/" + ida + "/" + c3.get("userId").getAsString(), "{\"type\":\"block\"}".getBytes(StandardCharsets.UTF_8), 2, false);
        // C receives its own block message back. Waiting for it, up to 10 s, makes sure the server
        // has taken the block before A sends.
        assertEquals("block", JsonParser.parseString(inboxC.poll(10, java.util.concurrent.TimeUnit.SECONDS)[1]).getAsJsonObject().get("type").getAsString());
        long roomC = ChatroomManager.getInstance(0).findChatroomByUserId(c3.get("userId").getAsInt()).id;
        MessageController.getInstance(0).sendMessageTask(roomC, "msgText", "still there?", null, null, new MessageModel(), 0L, null, false, null, null, null, null);
        await("A is told the text was refused", () -> !errors.isEmpty());
        GroupEvent refused = errors.poll();
        assertEquals("user_blocked", refused.error);
        try (Cursor c = ChatDatabase.getInstance(0).database.rawQuery("select _id from message where body = ?", new String[]{"still there?"})) {
            assertTrue(c.moveToFirst());
            // The refusal is tied to the message by "<A's clientId>:<local row _id>", which this
            // compares against the stored row.
            assertEquals(a.get("clientId").getAsString() + ":" + c.getLong(0), refused.identifier);
        }
        // C's queue is empty here because its block copy was already polled, so any entry would be
        // A's refused text.
        assertTrue("C gets nothing", inboxC.isEmpty());
        // Unregistering keeps the subscriber from outliving this test on the shared bus.
        SmsApp.getImageLoader().unregister(subscriber);
        cb.disconnect();
        cc.disconnect();
    }
}
