package com.pelbenix.messenger.activity;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ChatDatabase;
import unnamed.ChatroomManager;

/** Issue 13 job 1: a notification opens a chat, and the compose screen shows its history from the database. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composehistorytest") // own sandbox: ApiConfig loads after the server starts
public class ComposeHistoryTest extends ComposeTestSupport {
    @Test
    public void notificationOpensChatWithItsHistory() throws Exception {
        accounts();
        ActivityController<MainActivity> app = startApp();
        ChatroomModel room = ChatroomManager.getInstance(0).findChatroomByUserId(b.get("userId").getAsInt());
        ChatroomManager.getInstance(0).saveChatroom(room, false);
        String[] history = {"first words", "second words"};
        for (int i = 0; i < history.length; i++) {
            MessageModel m = new MessageModel();
            m.to = room.id;
            m.serverId = i + 1;
            m.from.id = i == 0 ? b.get("userId").getAsInt() : a.get("userId").getAsInt();
            m.msgType = "msgText";
            m.msgData = history[i];
            m.type = (byte) (i == 0 ? 1 : 2);
            m.state = 1;
            m.date = System.currentTimeMillis() - 60000 + i;
            ChatDatabase.getInstance(0).insertMessage(m, null);
        }
        ComposeFragment chat = openChat(app, room.id);
        await("the history shows", () -> shows(chat.listView, "first words") && shows(chat.listView, "second words"));
    }
}
