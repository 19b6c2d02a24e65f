package unnamed;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.demo.cell.ConversationCell;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

import server.ServerTestBase;

/** The account's start with the local server, and the chat list's rows. */
public abstract class ChatListTestBase extends ServerTestBase {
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
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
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
}
