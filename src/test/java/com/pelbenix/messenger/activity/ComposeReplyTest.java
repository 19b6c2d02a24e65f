package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A reply picked from a message's actions quotes the message in its panel, reaches the peer with the replied message's id, and its cell quotes the message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composereplytest") // own sandbox: ApiConfig loads after the server starts
public class ComposeReplyTest extends ComposeTestSupport {
    @Test
    public void replyCarriesTheRepliedId() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        long first = send(this, chat, "first").get("id").getAsLong();

        await("first is sent", () -> cell(chat, "first") != null && cell(chat, "first").message.state > 0);
        act(chat, "first", "Reply");
        assertTrue("the panel quotes the message", shows(chat.binding.replyPanelContainer, "first"));
        assertEquals(first, send(this, chat, "an answer").get("reply").getAsLong());
        await("the answer shows, quoting the message", () -> cell(chat, "an answer") != null && shows(cell(chat, "an answer"), "first"));
    }
}
