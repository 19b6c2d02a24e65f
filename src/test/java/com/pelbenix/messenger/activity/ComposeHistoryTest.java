package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ChatListFragment;
import unnamed.ChatroomManager;

/** Issues 13 job 1, 38: a chat written while the app was off comes in with the sync at connect and is listed; a notification opens it, and the compose screen shows its history from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composehistorytest") // own sandbox: ApiConfig loads after the server starts
public class ComposeHistoryTest extends ComposeTestSupport {
    @Test
    public void notificationOpensChatWithItsHistory() throws Exception {
        accounts();
        String[] history = {"first words", "second words"};
        for (int i = 0; i < history.length; i++)
            peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":" + (i + 1) + "\",\"data\":\"" + history[i] + "\"}");
        long room = peerGets("msgText").get("to").getAsLong();
        peerGets("msgText");
        ActivityController<MainActivity> app = startApp();
        ChatListFragment list = (ChatListFragment) app.get().getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
        // The chat can be listed (from a message delivered at connect) before the sync's answer gives it its last message.
        await("the sync lists the chat", () -> list.chatAdapter.getItemCount() == 1 && ChatroomManager.getInstance(0).getChatroom(room) != null
                && ChatroomManager.getInstance(0).getChatroom(room).lastMessage != null && ChatroomManager.getInstance(0).getChatroom(room).lastMessage.serverId == 2);
        assertEquals(b.get("userId").getAsLong(), ChatroomManager.getInstance(0).getChatroom(room).userId);
        assertEquals("the chat knows its last message", 2, ChatroomManager.getInstance(0).getChatroom(room).lastMessage.serverId);
        await("the row shows the chat's last message", () -> shows(list.chatRecyclerView, "second words"));
        ComposeFragment chat = openChat(app, room);
        await("the history shows", () -> shows(chat.listView, "first words") && shows(chat.listView, "second words"));
    }
}
