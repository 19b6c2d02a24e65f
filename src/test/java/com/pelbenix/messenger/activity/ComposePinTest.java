package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;

import unnamed.ChatroomManager;

/** The group's owner pins the peer's message from its actions; the peer gets the pin and the chat's pin panel shows the message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composepintest") // own sandbox: ApiConfig loads after the server starts
public class ComposePinTest extends ComposeTestSupport {
    @Test
    public void pinnedMessageShowsInPanel() throws Exception {
        accounts();
        ChatroomModel group = new ChatroomModel();
        group.id = group.chatroomId = group.roomId = group.chatId = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&users=" + b.get("userId"))).get("groupId").getAsLong();
        group.isGroup = group.isOwner = true;
        group.name = "Team";
        ChatroomManager.getInstance(0).saveChatroom(group, false);
        ComposeFragment chat = openChat(startApp(), group.id);
        peer.publish("g/" + group.id, ("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":1\",\"data\":\"meeting at noon\"}").getBytes(StandardCharsets.UTF_8), 2, false);
        long id = peerGets("msgText").get("id").getAsLong();
        assertEquals("no pin yet", View.GONE, chat.binding.pinPanel.getRoot().getVisibility());

        act(chat, "meeting at noon", "Pin message");
        JsonObject pin = peerGets("pinMessage");
        assertEquals(String.valueOf(id), pin.get("data").getAsString());
        await("the pin panel shows", () -> chat.binding.pinPanel.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("meeting at noon", chat.binding.pinPanel.messageText.getText().toString());
    }
}
