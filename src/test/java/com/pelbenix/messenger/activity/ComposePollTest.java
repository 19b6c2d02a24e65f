/*
 * Checks a poll through its whole life in a group chat. The group is made on the server before the
 * app starts, so it reaches the local store only through the sync at connect, and the test waits
 * for that before opening the chat. The poll screen is filled in through its recycler rows, with
 * the main looper idled so each row exists before it is typed into. It is then sent, and the peer
 * must receive the question. A vote posted by b through the API must show as "1 votes" in the
 * cell. Stopping the poll from the message's actions, once confirmed, must show it closed, and the
 * server then refuses a further vote with 403.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.cells.PollEditTextCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import unnamed.ChatroomManager;
import unnamed.MsgPollCell;
import unnamed.PollEditHolder;

/** A poll made from the attach sheet of a group chat (made while the app was off, brought in by the sync) reaches the peer, the peer's vote shows in its cell, and its owner stops it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composepolltest") // own sandbox: ApiConfig loads after the server starts
public class ComposePollTest extends ComposeTestSupport {
    @Test
    public void pollIsVotedOnAndStopped() throws Exception {
        accounts();
        // Made before startApp, so the group can only arrive through the sync.
        long groupId = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&users=" + b.get("userId"))).get("groupId").getAsLong(); // made while the app was off
        org.robolectric.android.controller.ActivityController<MainActivity> app = startApp();
        await("the sync at connect brings the group", () -> ChatroomManager.getInstance(0).getChatroom(groupId) != null);
        ComposeFragment chat = openChat(app, groupId);

        tapAttachItem(chat, com.pelbenix.messenger.R.string.pollTitle); // the attach button, and the sheet's item
        await("the poll screen", () -> chat.getChildFragmentManager().findFragmentByTag(PollEditHolder.TAG) != null);
        PollEditHolder poll = (PollEditHolder) chat.getChildFragmentManager().findFragmentByTag(PollEditHolder.TAG);
        // Lets the poll list lay out its rows; findViewHolderForAdapterPosition returns null for
        // rows not yet bound.
        ShadowLooper.idleMainLooper();
        type(poll, poll.questionPosition, "Tea?");
        type(poll, poll.optionsStartPosition, "yes");
        // Adds a second option row at optionsStartPosition + 1; the idle below binds it before it
        // is typed into.
        poll.recyclerView.findViewHolderForAdapterPosition(poll.addOptionPosition).itemView.performClick();
        ShadowLooper.idleMainLooper();
        type(poll, poll.optionsStartPosition + 1, "no");
        // The menu item sends the poll.
        poll.menuItem.performClick();

        JsonObject got = peerGets("msgPoll");
        assertEquals("Tea?", JsonParser.parseString(got.get("data").getAsString()).getAsJsonObject().get("question").getAsString());
        // The poll cell is found by the message's data string, the same JSON the peer received.
        await("the poll shows", () -> cell(chat, got.get("data").getAsString()) != null);
        // Votes for option id "1", using the poll_id the peer received.
        String vote = "{\"poll_id\":\"" + got.get("poll_id").getAsString() + "\",\"option_id\":\"1\"}";
        call("POST", "/polls/vote.json", b.get("token").getAsString(), "data=" + URLEncoder.encode(vote, StandardCharsets.UTF_8));
        // b's single vote must reach the open cell without reopening the chat.
        await("the vote shows", () -> cell(chat, got.get("data").getAsString()) != null && "1 votes".contentEquals(cell(chat, got.get("data").getAsString()).pollCell.countVotes.getText()));

        act(chat, got.get("data").getAsString(), "Stop poll");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Calls the confirm dialog's positive listener directly, as a tap on its button would.
        confirm.positiveListener.onClick(confirm, DialogInterface.BUTTON_POSITIVE);
        MsgPollCell shown = cell(chat, got.get("data").getAsString()).pollCell;
        await("shown as closed", () -> "Poll closed".contentEquals(shown.status.getText()));
        // After the stop, the server answers a's vote with a body containing code 403.
        assertTrue("a stopped poll takes no vote", call("POST", "/polls/vote.json", a.get("token").getAsString(), "data=" + URLEncoder.encode(vote, StandardCharsets.UTF_8)).contains("\"code\":403"));
    }

    /**
     * Types into the given row's PollEditTextCell; the row must already be laid out, or the holder
     * lookup returns null.
     */
    static void type(PollEditHolder poll, int row, String text) {
        ((PollEditTextCell) poll.recyclerView.findViewHolderForAdapterPosition(row).itemView).getTextView().setText(text);
    }
}
