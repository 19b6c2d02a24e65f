package com.pelbenix.messenger.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The peer's "delete for both" of its own text removes it from the open chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composepeerdeletetest") // own sandbox: ApiConfig loads after the server starts
public class ComposePeerDeleteTest extends ComposeTestSupport {
    @Test
    public void peersDeleteForBothRemovesItsText() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":\"oops\"}");
        long id = peerGets("msgText").get("id").getAsLong();
        await("the text shows", () -> cell(chat, "oops") != null);
        com.pelbenix.messenger.model.MessageModel shown = cell(chat, "oops").message;

        peerSends("{\"type\":\"delete\",\"identifier\":\"" + b.get("clientId").getAsString() + ":3\",\"id\":[" + id + "],\"data\":{\"both\":true}}");
        await("deleted here", () -> "deleted".equals(shown.msgType));
    }
}
