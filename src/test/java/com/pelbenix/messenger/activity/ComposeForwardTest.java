package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.Predicate;

import com.pelbenix.messenger.demo.cell.ConversationCell;

import unnamed.ChatListFragment;
import unnamed.ChatroomAdapter3;
import unnamed.ChatroomManager;
import unnamed.ChatroomSearchDialog;
import unnamed.SelectionDoneClickListener;

/** Issues 13, 38: the peer's message forwarded through its actions and the chat picker reaches another chat (a group with the peer) as the server's forward, naming its first sender; A's own copy there names the sender too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composeforwardtest") // own sandbox: ApiConfig loads after the server starts
public class ComposeForwardTest extends ComposeTestSupport {
    @Test
    public void forwardReachesTheOtherChat() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        long groupId = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&users=" + b.get("userId"))).get("groupId").getAsLong(); // made while the app was off
        org.robolectric.android.controller.ActivityController<MainActivity> app = startApp();
        await("the sync at connect brings the group", () -> ChatroomManager.getInstance(0).getChatroom(groupId) != null);
        ComposeFragment chat = openChat(app, room);
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":\"from Bob\"}");

        act(chat, "from Bob", "Forward");
        await("the picker shows", () -> chat.getChildFragmentManager().findFragmentByTag(ChatroomSearchDialog.class.getName()) != null);
        ChatroomSearchDialog picker = (ChatroomSearchDialog) chat.getChildFragmentManager().findFragmentByTag(ChatroomSearchDialog.class.getName());
        View window = picker.getDialog().getWindow().getDecorView();
        RecyclerView list = (RecyclerView) find(window, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() == picker.selectableAdapter);
        int row = ChatroomManager.getInstance(0).searchResults.indexOf(groupId);
        await("the group is listed", () -> list.findViewHolderForAdapterPosition(row) != null);
        ((ChatroomAdapter3.ChatViewHolder) list.findViewHolderForAdapterPosition(row)).binding.container.performClick();
        find(window, v -> shadowOf(v).getOnClickListener() instanceof SelectionDoneClickListener).performClick();
        JsonObject got = peerGets("msgText");
        while (got.get("to").getAsLong() != groupId) got = peerGets("msgText"); // B's own text comes back first
        assertEquals("from Bob", got.get("data").getAsString());
        assertEquals("A forwards", a.get("userId").getAsInt(), JsonParser.parseString(got.get("from").getAsString()).getAsJsonObject().get("id").getAsInt());
        JsonObject origin = JsonParser.parseString(got.get("forward").getAsString()).getAsJsonObject();
        assertEquals("user", origin.get("type").getAsString());
        assertEquals(b.get("userId").getAsInt(), origin.get("user_id").getAsInt());
        assertEquals("Bob", origin.get("name").getAsString());

        View back = chat.getView().findViewById(com.pelbenix.messenger.R.id.rlBack); // A leaves the chat and opens the group from the list
        await("the back arrow shows", () -> shown(back));
        back.performClick();
        RecyclerView rows = ((ChatListFragment) app.get().getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName())).chatRecyclerView;
        Predicate<View> groupRow = v -> v instanceof ConversationCell && ((ConversationCell) v).chatroom.id == groupId && shown(v);
        await("the group's row shows", () -> find(rows, groupRow) != null);
        find(rows, groupRow).performClick();
        await("the group opens", () -> app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") instanceof ComposeFragment
                && app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != chat);
        ComposeFragment group = (ComposeFragment) app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        await("A's own copy names Bob as its sender", () -> cell(group, "from Bob") != null && cell(group, "from Bob").linkView != null && cell(group, "from Bob").linkView.isShown()
                && "Bob".equals(cell(group, "from Bob").message.forwardName)); // the cell's "forwarded from" line
    }
}
