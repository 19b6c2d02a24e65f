package com.pelbenix.messenger.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A peer's text that links a page of the server shows the page's preview, which the app fetches from the preview service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composelinkpreviewtest") // own sandbox: ApiConfig loads after the server starts
public class ComposeLinkPreviewTest extends ComposeTestSupport {
    @Test
    public void linkedPageShowsItsPreview() throws Exception {
        accounts();
        call("PUT", "/user/update.json", b.get("token").getAsString(), "description=Reads+every+chat");
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        String page = server.baseUrl() + "/page/user/" + b.get("userId").getAsString();
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":\"my page " + page + "\",\"opengraph\":\"" + page + "\"}");
        await("the page's preview shows", () -> shows(chat.listView, "Reads every chat"));
    }
}
