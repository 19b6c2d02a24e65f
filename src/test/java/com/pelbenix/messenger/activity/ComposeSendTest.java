package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DrawableResources;

/** A text typed and sent on the compose screen reaches the peer and shows delivered (the server tells it once the text reaches the peer's phone), then seen; a text that reaches no one shows sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composesendtest") // own sandbox: ApiConfig loads after the server starts
public class ComposeSendTest extends ComposeTestSupport {
    @Test
    public void typedTextReachesPeerAndShowsItsReceipts() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ActivityController<MainActivity> app = startApp();
        ComposeFragment chat = openChat(app, room);

        chat.binding.editText.setText("hello Bob");
        chat.binding.icon.performClick();
        JsonObject got = peerGets("msgText");
        assertEquals("hello Bob", got.get("data").getAsString());
        assertEquals("", chat.binding.editText.getText().toString());
        await("shown as delivered, for it reached Bob", () -> showsState(chat, "hello Bob", DrawableResources.rightBalloonFooterIconAlt));
        peerSends("{\"type\":\"seen\",\"id\":" + got.get("id").getAsLong() + "}");
        await("shown as seen", () -> showsState(chat, "hello Bob", DrawableResources.rightBalloonFooterIcon));

        peer.disconnect(); // Bob's phone is off: the next text reaches no one
        chat.binding.editText.setText("still there?");
        tap(chat.binding.icon);
        await("shown as sent", () -> showsState(chat, "still there?", DrawableResources.arrowRightFooterIcon));
    }
}
