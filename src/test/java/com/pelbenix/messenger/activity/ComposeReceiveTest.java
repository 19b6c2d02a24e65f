package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ChatListFragment;

/** Issues 13, 49: a text the peer sends while the chat opened from its row lists its messages shows there, without reopening it, and is still there when the chat opens again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composereceivetest") // own sandbox: ApiConfig loads after the server starts
public class ComposeReceiveTest extends ComposeTestSupport {
    @Test
    public void peersTextShowsInOpenChat() throws Exception {
        accounts();
        savedChatWithPeer("hi Ann");
        ChatListFragment list = (ChatListFragment) startApp().get().getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
        ComposeFragment chat = openRow(list, "hi Ann");
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":\"are you there\"}"); // while the chat lists its messages
        await("the peer's text shows once the chat's messages are listed", () -> chat.binding.loadingIndicator.getVisibility() != View.VISIBLE && shows(chat.listView, "are you there"));
        assertEquals(2, chat.messageAdapter.getItemCount());
        View back = chat.getView().findViewById(com.pelbenix.messenger.R.id.rlBack); // the toolbar's back arrow, with its word
        await("the back arrow shows", () -> shown(back));
        tap(back);
        await("the chat closes", () -> list.getActivity().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") == null && list.chatRecyclerView.isShown());
        ComposeFragment again = openRow(list, "are you there");
        await("the text is still in the chat when it opens again", () -> again.binding.loadingIndicator.getVisibility() != View.VISIBLE && shows(again.listView, "are you there"));
    }

    /** Taps the chat's row once it shows with its last text, and returns the chat screen once it shows. */
    static ComposeFragment openRow(ChatListFragment list, String last) throws Exception {
        await("the row shows " + last, () -> shown(list.chatRecyclerView.getChildAt(0)) && shows(list.chatRecyclerView.getChildAt(0), last));
        tap(list.chatRecyclerView.getChildAt(0));
        await("the chat opens", () -> list.getActivity().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") instanceof ComposeFragment
                && list.getActivity().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").isVisible());
        return (ComposeFragment) list.getActivity().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
    }
}
