/*
 * Starts the app as account A against the local server and checks that the chat list shows an
 * empty state, then fills in as peer B publishes texts to A. It uses the helpers of
 * ChatListTestBase: start applies A's login and runs MainActivity, connect and say act as B over
 * MQTT, and row binds a fresh cell for a position. The test waits for A's connection before B
 * speaks, and waits again after each text, because the list updates asynchronously.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.demo.cell.ConversationCell;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The chat list of a saved account, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // rows show precomputed text, which needs real text measurement
@Config(instrumentedPackages = "unnamed.chatlisttest") // a sandbox of its own, so ApiConfig loads after the server starts
public class ChatListTest extends ChatListTestBase {
    @Test
    public void listShowsChatsAndUpdatesWhenAMessageArrives() throws Exception {
        String replyA = login("15550201", "Ann");
        JsonObject a = data(replyA), b = data(login("15550202", "Bob"));
        int ida = a.get("userId").getAsInt();
        ChatListFragment list = start(replyA);
        await("A is connected", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        // The null check comes first in the condition, so the wait keeps polling until the adapter
        // exists. The later lines read list.chatAdapter without a check and rely on this wait.
        await("the empty list shows its empty state", () -> list.chatAdapter != null && list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.emptyChatsLayout.getVisibility());
        MqttClient peer = connect(b);
        // The n argument becomes the suffix of the identifier, giving "<B's clientId>:1" here and
        // ":2" later, so the two texts are distinct messages.
        say(peer, ida, b, 1, "hi Ann");
        // row() creates and binds a new holder on every call, so each poll reads the adapter's
        // current data rather than a cached view.
        await("the chat with Bob is listed", () -> list.chatAdapter.getItemCount() == 1 && "hi Ann".equals(row(list, 0).messageView.getText().toString())
                && list.emptyView.getVisibility() == View.GONE);
        ConversationCell cell = row(list, 0);
        assertEquals("Bob", cell.titleView.getText().toString());
        assertEquals("1", cell.badgeView.getText().toString());
        assertEquals(View.VISIBLE, cell.badgeView.getVisibility());
        // The row shows the last message's date in nameView, so this compares it with the model's
        // own formatting of that date.
        assertEquals(cell.chatroom.lastMessage.getDateAsString(), cell.nameView.getText().toString());
        assertNotNull(cell.avatarView.getDrawable());

        say(peer, ida, b, 2, "are you there?");
        // The second text updates the existing row rather than adding one. The count stays 1 and
        // the unread badge goes from "1" to "2".
        await("the row shows the new message", () -> "are you there?".equals(row(list, 0).messageView.getText().toString()));
        assertEquals(1, list.chatAdapter.getItemCount());
        assertEquals("2", row(list, 0).badgeView.getText().toString());
        peer.disconnect();
    }
}
