/*
 * Checks a channel post's counts end to end. Account a makes a channel on the server with b as a
 * member, saves it locally and sends a post into it. A view event published on the channel's topic
 * then raises the post's status text to 1. A double tap sends a like carrying the post's server id
 * and shows a like count of 1. The post must carry its server id before the view event, since the
 * event names the post only by that id.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;

import unnamed.ChatroomManager;

/** A channel post shows how many have viewed it, and a double tap likes it and shows its like count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composeliketest") // own sandbox: ApiConfig loads after the server starts
public class ComposeLikeTest extends ComposeTestSupport {
    @Test
    public void viewAndLikeCountsShow() throws Exception {
        accounts();
        ChatroomModel channel = new ChatroomModel();
        // The chained assignment gives all four id fields the server's groupId, so the local room
        // and the topic "g/<id>" name the same chat.
        channel.id = channel.chatroomId = channel.roomId = channel.chatId = data(call("POST", "/group.json", a.get("token").getAsString(), "name=News&type=channel&users=" + b.get("userId"))).get("groupId").getAsLong();
        channel.isGroup = channel.isChannel = true;
        channel.name = "News";
        ChatroomManager.getInstance(0).saveChatroom(channel, false);
        ComposeFragment chat = openChat(startApp(), channel.id);
        long id = send(this, chat, "news").get("id").getAsLong();
        // Waits for the server id as well as the cell, since the view event below can only match a
        // post that already has one.
        await("sent", () -> cell(chat, "news") != null && cell(chat, "news").message.serverId == id);

        peer.publish("g/" + channel.id, ("{\"type\":\"view\",\"id\":" + id + "}").getBytes(StandardCharsets.UTF_8), 1, false);
        // getText returns a CharSequence, hence contentEquals rather than equals.
        await("the view count shows", () -> "1".contentEquals(cell(chat, "news").statusView.getText()));

        // Calls the cell's own double-tap callback directly instead of faking touch events.
        cell(chat, "news").listener.onCellDoubleTap(cell(chat, "news"));
        assertEquals(id, peerGets("like").get("id").getAsLong());
        // likeView is checked for null first, for it may not exist before the like.
        await("the like count shows", () -> cell(chat, "news").likeView != null && "1".contentEquals(cell(chat, "news").likeView.getText()));
    }
}
