package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Pin (the chat goes to the top), mute, clear (its row shows neither the text nor the badge) and delete a chat through the menu of its row in the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "unnamed.chatlistmenutest") // a sandbox of its own, so ApiConfig loads after the server starts
public class ChatListMenuTest extends ChatListTestBase {

    /** Long-presses a row and picks a menu item; returns the dialog the pick opened, if any. */
    static AlertDialog pick(ChatListFragment list, int position, int item) {
        row(list, position).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, menu.items.size());
        menu.clickListener.onClick(menu, item);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static AlertDialog pick(ChatListFragment list, int item) {
        return pick(list, 0, item);
    }

    static int count(String sql, long id) {
        try (Cursor c = ChatDatabase.getInstance(0).database.rawQuery(sql, new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void pinMuteClearAndDeleteFromTheRowMenu() throws Exception {
        String replyA = login("15550221", "Ann");
        JsonObject b = data(login("15550222", "Bob")), c = data(login("15550223", "Cid"));
        int ida = data(replyA).get("userId").getAsInt();
        ChatListFragment list = start(replyA);
        await("A is connected", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        MqttClient peer = connect(b), other = connect(c);
        say(peer, ida, b, 1, "hi Ann");
        await("the chat is listed", () -> list.chatAdapter.getItemCount() == 1 && list.emptyView.getVisibility() == View.GONE);
        say(other, ida, c, 1, "hello Ann");
        await("the newer chat is listed first", () -> list.chatAdapter.getItemCount() == 2 && row(list, 0).chatroom != row(list, 1).chatroom && row(list, 1).chatroom.userId == b.get("userId").getAsInt());
        ChatroomModel chat = row(list, 1).chatroom;
        assertTrue("the row shows the text", "hi Ann".contentEquals(row(list, 1).messageView.getText()));
        assertEquals(View.VISIBLE, row(list, 1).badgeView.getVisibility());

        pick(list, 1, 0);
        await("pinned", () -> chat.isPinned && count("select pinned from chatroom where group_id = ?", chat.chatroomId) == 1);
        await("the pinned chat goes to the top", () -> row(list, 0).chatroom == chat);
        await("the pin strip shows it", () -> list.segmentAdapter != null && list.segmentAdapter.getItemCount() == 1);
        pick(list, 0, 1);
        await("muted", () -> chat.muted && count("select muted from chatroom where group_id = ?", chat.chatroomId) == 1);
        // Clearing needs the connection (the app refuses it offline); the connection is re-made now
        // and then under test (left to the core part), so the pick is repeated until it was online.
        for (int i = 0; i < 5 && !"deleted".equals(chat.lastMessage.msgType); i++) {
            await("connected", () -> AppUtils.isConnected(0));
            pick(list, 0, 2).positiveListener.onClick(null, 0);
        }
        assertEquals("deleted", chat.lastMessage.msgType);
        assertEquals(0, chat.unreadCount);
        await("the cleared row shows neither the text nor a badge", () -> row(list, 0).chatroom == chat && !"hi Ann".contentEquals(row(list, 0).messageView.getText())
                && (row(list, 0).badgeView == null || row(list, 0).badgeView.getVisibility() != View.VISIBLE));
        pick(list, 0, 3).positiveListener.onClick(null, 0);
        await("chat deleted, the other one stays", () -> list.chatAdapter.getItemCount() == 1 && row(list, 0).chatroom != chat);
        assertEquals(-1, count("select 1 from chatroom where group_id = ?", chat.chatroomId));
        other.disconnect();
        peer.disconnect();
    }
}
