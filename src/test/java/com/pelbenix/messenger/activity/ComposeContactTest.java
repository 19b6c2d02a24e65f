package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The attach sheet's account item sends the user's own contact card to the peer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composecontacttest") // own sandbox: ApiConfig loads after the server starts
public class ComposeContactTest extends ComposeTestSupport {
    @Test
    public void ownContactReachesPeer() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);

        tapAttachItem(chat, com.pelbenix.messenger.R.string.account); // the attach button, and the sheet's item
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.positiveListener.onClick(confirm, DialogInterface.BUTTON_POSITIVE);

        JsonObject card = JsonParser.parseString(peerGets("msgContact").get("data").getAsString()).getAsJsonObject();
        assertEquals(a.get("userId").getAsInt(), card.get("id").getAsInt());
        assertEquals("Ann", card.get("name").getAsString());
    }
}
