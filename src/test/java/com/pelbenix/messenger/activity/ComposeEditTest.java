/*
 * Sends a text, opens its Edit action, replaces the input's text and taps the arrow. The test then
 * checks that the peer got an edit with the same id and the new text. A following send must carry
 * only its own text, and the list must show the edited text in exactly one cell and none with the
 * old text.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A sent text edited through its actions reaches the peer as the edit alone and shows its new text once. */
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

        // A positive state is taken here as the text having been sent, before the edit action is
        // used.
        await("first is sent", () -> cell(chat, "first") != null && cell(chat, "first").message.state > 0);
        act(chat, "first", "Edit");
        // Edit puts the message's current text into the input for changing.
        assertEquals("first", chat.binding.editText.getText().toString());
        chat.binding.editText.setText("first, edited");
        chat.binding.arrowIcon.performClick();
        // The edit names the message by the id that send returned and holds the whole new text as
        // its data.
        JsonObject edit = peerGets("edit");
        assertEquals(first, edit.get("id").getAsLong());
        assertEquals("first, edited", edit.get("data").getAsString());
        await("the edit shows", () -> cell(chat, "first, edited") != null);
        assertEquals("the next text B gets is the next one sent, no copy of the edit", "second", send(this, chat, "second").get("data").getAsString());
        await("second shows", () -> cell(chat, "second") != null);
        int shown = 0;
        // Only the list's laid-out children are counted, so a duplicated edited cell would show as
        // a count above one.
        for (int i = 0; i < chat.listView.getChildCount(); i++) if (chat.listView.getChildAt(i) instanceof com.pelbenix.messenger.demo.cell.BaseCell && "first, edited".equals(((com.pelbenix.messenger.demo.cell.BaseCell) chat.listView.getChildAt(i)).message.msgData)) shown++;
        assertEquals("the edited text shows once", 1, shown);
        // No cell may still show the text from before the edit.
        assertNull(cell(chat, "first"));
    }
}
