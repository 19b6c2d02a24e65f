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

import unnamed.ChatroomManager;
import unnamed.ChatroomSearchDialog;
import unnamed.SelectionDoneClickListener;

/** The peer's message forwarded through its actions and the chat picker reaches another chat (a group with the peer) as the server's forward, naming its first sender; A's own copy there names the sender too, in a line that shows, and B's text in the group shows his name; that copy, read back from the database, forwards again, through a picker that stays when the device turns. */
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

        peer.publish("g/" + groupId, ("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":3\",\"data\":\"Bob in Team\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8), 2, false); // B writes in the group, which A stores
        while (peerGets("msgText").get("to").getAsLong() != groupId) ; // B's own texts come back

        forward(chat, "from Bob", "Team", groupId, null);

        leave(app, chat); // A leaves the chat and opens the group from the list
        ComposeFragment group = tapRow(app, groupId);
        await("A's own copy names Bob as its sender", () -> cell(group, "from Bob") != null && cell(group, "from Bob").linkView != null && cell(group, "from Bob").linkView.isShown()
                && "Bob".equals(cell(group, "from Bob").message.forwardName)); // the cell's "forwarded from" line
        await("the forward's line shows with a width", () -> shown(cell(group, "from Bob").linkView) && cell(group, "from Bob").linkView.getText().toString().startsWith("Forwarded from")); // then "Bob", which the first commit's widths cut off on this 320 px screen (a balloon of half the screen, less 40 px)
        await("B's text in the group shows his name with a size", () -> cell(group, "Bob in Team") != null && shown(cell(group, "Bob in Team").nameView)
                && "Bob".contentEquals(cell(group, "Bob in Team").nameView.getText()));

        forward(group, "from Bob", "Team", groupId, app); // A's own copy, which the group read back from the database, goes round again (the picker lists groups), the device turning while the picker shows
    }

    /** Forwards the message of this text from its actions to the chat of this name, tapped in the chat picker (after the device turns, if an app is given); B gets it there from A as the server's forward, naming B as its first sender. */
    void forward(ComposeFragment chat, String text, String name, long to, org.robolectric.android.controller.ActivityController<MainActivity> turned) throws Exception {
        act(chat, text, "Forward");
        await("the picker shows", () -> chat.getChildFragmentManager().findFragmentByTag(ChatroomSearchDialog.class.getName()) != null);
        if (turned != null) turned.recreate();
        ComposeFragment shown = turned == null ? chat : (ComposeFragment) turned.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        ChatroomSearchDialog picker = (ChatroomSearchDialog) shown.getChildFragmentManager().findFragmentByTag(ChatroomSearchDialog.class.getName());
        View window = picker.getDialog().getWindow().getDecorView();
        RecyclerView list = (RecyclerView) find(window, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() == picker.selectableAdapter);
        Predicate<View> row = v -> v instanceof android.widget.TextView && name.contentEquals(((android.widget.TextView) v).getText()) && shown(v);
        await("the chat " + name + " is listed", () -> find(list, row) != null);
        tap(find(list, row));
        tap(find(window, v -> shadowOf(v).getOnClickListener() instanceof SelectionDoneClickListener));
        JsonObject got = peerGets("msgText");
        while (got.get("to").getAsLong() != to) got = peerGets("msgText"); // B's own texts come back first
        assertEquals(text, got.get("data").getAsString());
        assertEquals("A forwards", a.get("userId").getAsInt(), JsonParser.parseString(got.get("from").getAsString()).getAsJsonObject().get("id").getAsInt());
        JsonObject origin = JsonParser.parseString(got.get("forward").getAsString()).getAsJsonObject();
        assertEquals("user", origin.get("type").getAsString());
        assertEquals(b.get("userId").getAsInt(), origin.get("user_id").getAsInt());
        assertEquals("Bob", origin.get("name").getAsString());
    }
}
