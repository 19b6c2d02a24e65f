package com.pelbenix.messenger.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issue 13: a text the peer sends shows in the chat that is open, without reopening it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composereceivetest") // own sandbox: ApiConfig loads after the server starts
public class ComposeReceiveTest extends ComposeTestSupport {
    @Test
    public void peersTextShowsInOpenChat() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":\"are you there\"}");
        await("the peer's text shows", () -> shows(chat.listView, "are you there"));
    }
}
