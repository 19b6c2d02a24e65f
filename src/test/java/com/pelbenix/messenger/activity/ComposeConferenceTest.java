package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.components.ChatAttachAlert;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig;
import unnamed.ChatroomManager;
import unnamed.ConferenceForm;

/** A conference made from the group chat's attach sheet gets a link from the server, which the chat sends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composeconferencetest") // own sandbox: ApiConfig loads after the server starts
public class ComposeConferenceTest extends ComposeTestSupport {
    @Test
    public void conferenceLinkIsSent() throws Exception {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)"); // as a device's runtime sets it
        accounts();
        ChatroomModel group = new ChatroomModel();
        group.id = group.chatroomId = group.roomId = group.chatId = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&users=" + b.get("userId"))).get("groupId").getAsLong();
        group.isGroup = true;
        group.name = "Team";
        ChatroomManager.getInstance(0).saveChatroom(group, false);
        ComposeFragment chat = openChat(startApp(), group.id);
        AppConfig.getInstance().noteEnabled = true; // the attach sheet offers conferences where the brand enables them, in a restricted group
        ChatroomManager.getInstance(0).currentChatroom.restrictionsId = 1; // nothing in the tree sets a chat's restrictions yet

        chat.binding.clearIcon.performClick(); // the attach button
        int item = 0;
        while (chat.attachAlert.gridAdapter.items.get(item).type != 11) item++;
        ShadowLooper.idleMainLooper();
        ((ChatAttachAlert.GridAdapter.GridViewHolder) chat.attachAlert.binding.attachGrid.findViewHolderForAdapterPosition(item)).binding.itemLayout.performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ConferenceForm) DataBindingUtil.getBinding(form.customView)).editText.setText("Standup");
        form.positiveListener.onClick(form, DialogInterface.BUTTON_POSITIVE);

        String link = peerGets("msgText").get("data").getAsString();
        assertEquals(String.valueOf(group.id), server.conferenceChat(link));
        await("the link shows", () -> cell(chat, link) != null);
    }
}
