package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issue 13: a sent text edited through its actions reaches the peer and shows its new text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composeedittest") // own sandbox: ApiConfig loads after the server starts
public class ComposeEditTest extends ComposeTestSupport {
    @Test
    public void editReachesPeerAndShows() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        long first = send(this, chat, "first").get("id").getAsLong();

        act(chat, "first", "Edit");
        assertEquals("first", chat.binding.editText.getText().toString());
        chat.binding.editText.setText("first, edited");
        chat.binding.arrowIcon.performClick();
        JsonObject edit = peerGets("edit");
        assertEquals(first, edit.get("id").getAsLong());
        assertEquals("first, edited", edit.get("data").getAsString());
        await("the edit shows", () -> cell(chat, "first, edited") != null);
    }
}
