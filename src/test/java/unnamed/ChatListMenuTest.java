package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Issue 14: pin, mute, clear and delete a chat through the menu of its row in the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "unnamed.chatlistmenutest") // a sandbox of its own, so ApiConfig loads after the server starts
public class ChatListMenuTest extends ChatListTestBase {

    /** Long-presses the first row and picks a menu item; returns the dialog the pick opened, if any. */
    static AlertDialog pick(ChatListFragment list, int item) {
        row(list, 0).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, menu.items.size());
        menu.clickListener.onClick(menu, item);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static int count(String sql, long id) {
        try (Cursor c = ChatDatabase.getInstance(0).database.rawQuery(sql, new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void pinMuteClearAndDeleteFromTheRowMenu() throws Exception {
        String replyA = login("15550221", "Ann");
        JsonObject b = data(login("15550222", "Bob"));
        int ida = data(replyA).get("userId").getAsInt();
        ChatListFragment list = start(replyA);
        await("A is connected", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        MqttClient peer = connect(b);
        say(peer, ida, b, 1, "hi Ann");
        await("the chat is listed", () -> list.chatAdapter.getItemCount() == 1 && list.emptyView.getVisibility() == View.GONE);
        ChatroomModel chat = row(list, 0).chatroom;

        pick(list, 0);
        await("pinned", () -> chat.isPinned && count("select pinned from chatroom where group_id = ?", chat.chatroomId) == 1);
        await("the pin strip shows it", () -> list.segmentAdapter != null && list.segmentAdapter.getItemCount() == 1);
        pick(list, 1);
        await("muted", () -> chat.muted && count("select muted from chatroom where group_id = ?", chat.chatroomId) == 1);
        // Clearing needs the connection (the app refuses it offline); the connection is re-made now
        // and then under test (left to the core part), so the pick is repeated until it was online.
        for (int i = 0; i < 5 && !"deleted".equals(chat.lastMessage.msgType); i++) {
            await("connected", () -> AppUtils.isConnected(0));
            pick(list, 2).positiveListener.onClick(null, 0);
        }
        assertEquals("deleted", chat.lastMessage.msgType);
        assertEquals(0, chat.unreadCount);
        pick(list, 3).positiveListener.onClick(null, 0);
        await("chat deleted, the empty state shows", () -> list.chatAdapter.getItemCount() == 0 && list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(-1, count("select 1 from chatroom where group_id = ?", chat.chatroomId));
        peer.disconnect();
    }
}
