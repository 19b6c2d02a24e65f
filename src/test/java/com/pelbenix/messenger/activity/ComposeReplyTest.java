package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issue 13: a reply picked from a message's actions reaches the peer with the replied message's id. */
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

        act(chat, "first", "Reply");
        assertEquals(first, send(this, chat, "an answer").get("reply").getAsLong());
        await("the answer shows", () -> cell(chat, "an answer") != null);
    }
}
