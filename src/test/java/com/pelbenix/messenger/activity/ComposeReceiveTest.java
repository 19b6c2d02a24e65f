package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ChatListFragment;

/** A text the peer sends while the chat opened from its row lists its messages shows there, without reopening it, and is still there when the chat opens again; the peer hears the chat read as it opens, and the text read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composereceivetest") // own sandbox: ApiConfig loads after the server starts
public class ComposeReceiveTest extends ComposeTestSupport {
    @Test
    public void peersTextShowsInOpenChat() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ActivityController<MainActivity> app = startApp();
        ChatListFragment list = (ChatListFragment) app.get().getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
        await("the row shows hi Ann", () -> shows(list.chatRecyclerView, "hi Ann"));
        ComposeFragment chat = tapRow(app, room);
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":\"are you there\"}"); // while the chat lists its messages
        await("the peer's text shows once the chat's messages are listed", () -> chat.binding.loadingIndicator.getVisibility() != View.VISIBLE && shows(chat.listView, "are you there"));
        assertEquals(2, chat.messageAdapter.getItemCount());
        assertEquals("Bob hears that Ann read his chat as she opened it", 1, peerGets("seen").get("id").getAsLong());
        assertEquals("and his text that came in it while it was open", 2, peerGets("seen").get("id").getAsLong());
        leave(app, chat);
        await("the row shows are you there", () -> shows(list.chatRecyclerView, "are you there"));
        ComposeFragment again = tapRow(app, room);
        await("the text is still in the chat when it opens again", () -> again.binding.loadingIndicator.getVisibility() != View.VISIBLE && shows(again.listView, "are you there"));
    }
}
