package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ChatroomManager;

/** In a group chat, "@" and the start of a member's username offer the member; the tapped row goes into the text, and the sent message mentions the member. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composementiontest") // own sandbox: ApiConfig loads after the server starts
public class ComposeMentionTest extends ComposeTestSupport {
    @Test
    public void typedMentionIsOfferedAndSent() throws Exception {
        accounts();
        call("POST", "/user/update.json", b.get("token").getAsString(), "username=bobby");
        ChatroomModel group = new ChatroomModel();
        group.id = group.chatroomId = group.roomId = group.chatId = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&users=" + b.get("userId"))).get("groupId").getAsLong();
        group.isGroup = true;
        group.name = "Team";
        ChatroomManager.getInstance(0).saveChatroom(group, false);
        ComposeFragment chat = openChat(startApp(), group.id);

        for (char c : "hi @bob".toCharArray()) chat.binding.editText.append(String.valueOf(c)); // typed a key at a time
        RecyclerView list = chat.binding.primaryList;
        await("B is offered", () -> chat.binding.leftPanel.getVisibility() == View.VISIBLE && shows(row(list), "Bob  @bobby"));
        row(list).performClick();
        assertEquals("hi @bobby ", chat.binding.editText.getText().toString());

        chat.binding.icon.performClick();
        JsonObject got = peerGets("msgText");
        assertEquals("hi @bobby", got.get("data").getAsString()); // sent trimmed
        assertEquals(b.get("userId").getAsInt(), got.getAsJsonArray("mention").get(0).getAsInt());
    }

    /** The list's first row, laid out as the screen shows it. */
    static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? list : holder.itemView;
    }
}
