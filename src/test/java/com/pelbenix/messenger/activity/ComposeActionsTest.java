package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DrawableResources;

/** Issue 13 job 3: reply to, edit and delete (for both) a message through the compose screen's own actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composeactionstest") // own sandbox: ApiConfig loads after the server starts
public class ComposeActionsTest extends ComposeTestSupport {
    ComposeFragment chat;

    /** Taps the message and picks an item of its action list. */
    void act(String text, String item) {
        cell(chat, text).listener.onCellClick(cell(chat, text));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.items + " has " + item, d.items.contains(item));
        d.clickListener.onClick(d, d.items.indexOf(item));
    }

    JsonObject send(String text) throws Exception {
        chat.binding.editText.setText(text);
        chat.binding.icon.performClick();
        return peerGets("msgText");
    }

    @Test
    public void replyEditAndDeleteReachThePeer() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ActivityController<MainActivity> app = startApp();
        chat = openChat(app, room);
        long first = send("first").get("id").getAsLong();
        await("sent", () -> showsState(chat, "first", DrawableResources.arrowRightFooterIcon));

        act("first", "Reply");
        assertEquals(first, send("an answer").get("reply").getAsLong());

        act("first", "Edit");
        assertEquals("first", chat.binding.editText.getText().toString());
        chat.binding.editText.setText("first, edited");
        chat.binding.arrowIcon.performClick();
        JsonObject edit = peerGets("edit");
        assertEquals(first, edit.get("id").getAsLong());
        assertEquals("first, edited", edit.get("data").getAsString());

        await("the edit shows", () -> cell(chat, "first, edited") != null);

        act("first, edited", "Delete");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.positiveListener.onClick(confirm, DialogInterface.BUTTON_POSITIVE);
        JsonObject delete = peerGets("delete");
        assertEquals(first, delete.getAsJsonArray("id").get(0).getAsLong());
    }
}
