/*
 * Drives the chat screen end to end: a text is sent, Delete is chosen from its actions and the
 * confirm dialog's positive button is pressed. The test then checks the delete the peer received
 * and that the message shown here changes type.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A sent text deleted for both through its actions reaches the peer and is deleted here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composedeletetest") // own sandbox: ApiConfig loads after the server starts
public class ComposeDeleteTest extends ComposeTestSupport {
    @Test
    public void deleteForBothReachesPeer() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        long first = send(this, chat, "first").get("id").getAsLong();
        // Waits until the cell's message carries the server id that send returned, so the delete
        // that follows names a message the server already knows.
        await("sent", () -> cell(chat, "first") != null && cell(chat, "first").message.serverId == first);

        // The message object is kept rather than the cell, so the last wait can poll its type
        // without finding the cell again by its text.
        com.pelbenix.messenger.model.MessageModel shown = cell(chat, "first").message;
        act(chat, "first", "Delete");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Calls the dialog's positive listener directly, with the dialog and BUTTON_POSITIVE as a
        // button press would pass them.
        confirm.positiveListener.onClick(confirm, DialogInterface.BUTTON_POSITIVE);
        JsonObject delete = peerGets("delete");
        // The delete carries its ids as an array, and the first must be the id of the sent text.
        assertEquals(first, delete.getAsJsonArray("id").get(0).getAsLong());
        assertTrue(delete.getAsJsonObject("data").get("both").getAsBoolean());
        await("deleted here", () -> "deleted".equals(shown.msgType));
    }
}
