package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.demo.cell.ConversationCell;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** Issue 14: the chat list of a saved account, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // rows show precomputed text, which needs real text measurement
@Config(instrumentedPackages = "unnamed.chatlisttest") // a sandbox of its own, so ApiConfig loads after the server starts
public class ChatListTest {
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0, 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static String call(String method, String path, String token, String form) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form));
        if (token != null) b.header("X-Token", token);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    static String login(String mobile, String nickname) throws Exception {
        String reply = null;
        for (int i = 0; i < 2; i++) {
            call("GET", "/user/add.json?mobile=" + mobile + "&device_uniqid=d" + mobile, null, null);
            reply = call("POST", "/user.json", null, "mobile=" + mobile + "&verification_code=" + server.codeFor(mobile));
            if (i == 0) call("PUT", "/user/update.json", data(reply).get("token").getAsString(), "nickname=" + nickname);
        }
        return reply;
    }

    static JsonObject data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
        }
    }

    static MqttClient connect(JsonObject account) throws Exception {
        MqttClient c = new MqttClient("tcp://127.0.0.1:" + server.mqttPort(), account.get("clientId").getAsString(), new MemoryPersistence());
        MqttConnectOptions o = new MqttConnectOptions();
        o.setUserName(account.get("userId").getAsString());
        o.setPassword(account.get("token").getAsString().toCharArray());
        c.connect(o);
        return c;
    }

    static void say(MqttClient peer, int to, JsonObject from, int n, String text) throws Exception {
        peer.publish("u/" + to + "/" + from.get("userId").getAsString(), ("{\"type\":\"msgText\",\"identifier\":\"" + from.get("clientId").getAsString()
                + ":" + n + "\",\"data\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8), 2, false);
    }

    /** Starts the app as account A and returns the chat list fragment. */
    static ChatListFragment start(String replyA) throws Exception {
        AccountSession.getInstance(0).applyLoginResponse(replyA, 0);
        ConnectionManager.getInstance(0).setTransportMode(TransportMode.FORCE_TCP); // the local broker speaks plain MQTT
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (ChatListFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
    }

    /** The row the list's adapter makes and binds for a position (text views show their text once measured). */
    static ConversationCell row(ChatListFragment list, int position) {
        RecyclerView.ViewHolder h = list.chatAdapter.onCreateViewHolder(list.chatRecyclerView, 0);
        list.chatAdapter.onBindViewHolder(h, position);
        h.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        return (ConversationCell) h.itemView;
    }

    @Test
    public void listShowsChatsAndUpdatesWhenAMessageArrives() throws Exception {
        String replyA = login("15550201", "Ann");
        JsonObject a = data(replyA), b = data(login("15550202", "Bob"));
        int ida = a.get("userId").getAsInt();
        ChatListFragment list = start(replyA);
        await("A is connected", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        await("the empty list shows its empty state", () -> list.chatAdapter != null && list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.emptyChatsLayout.getVisibility());
        MqttClient peer = connect(b);
        say(peer, ida, b, 1, "hi Ann");
        await("the chat with Bob is listed", () -> list.chatAdapter.getItemCount() == 1 && "hi Ann".equals(row(list, 0).messageView.getText().toString())
                && list.emptyView.getVisibility() == View.GONE);
        ConversationCell cell = row(list, 0);
        assertEquals("Bob", cell.titleView.getText().toString());
        assertEquals("1", cell.badgeView.getText().toString());
        assertEquals(View.VISIBLE, cell.badgeView.getVisibility());
        assertEquals(cell.chatroom.lastMessage.getDateAsString(), cell.nameView.getText().toString());
        assertNotNull(cell.avatarView.getDrawable());

        say(peer, ida, b, 2, "are you there?");
        await("the row shows the new message", () -> "are you there?".equals(row(list, 0).messageView.getText().toString()));
        assertEquals(1, list.chatAdapter.getItemCount());
        assertEquals("2", row(list, 0).badgeView.getText().toString());
        peer.disconnect();
    }

    @Test
    public void rowClickOpensThatChat() throws Exception {
        String replyA = login("15550211", "Ann");
        JsonObject b = data(login("15550212", "Bob"));
        int ida = data(replyA).get("userId").getAsInt();
        ChatListFragment list = start(replyA);
        await("A is connected", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        MqttClient peer = connect(b);
        say(peer, ida, b, 1, "hi Ann");
        await("the chat is listed", () -> list.chatAdapter.getItemCount() == 1);
        ConversationCell cell = row(list, 0);
        cell.performClick();
        await("the chat opens", () -> list.getActivity().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null
                && list.getActivity().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").isAdded());
        androidx.fragment.app.Fragment chat = list.getActivity().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        assertEquals(cell.chatroom.chatroomId, chat.getArguments().getLong("chatRoomId"));
        assertEquals(cell.chatroom.chatroomId, ChatroomManager.getInstance(0).currentChatroomId);
        peer.disconnect();
    }
}
