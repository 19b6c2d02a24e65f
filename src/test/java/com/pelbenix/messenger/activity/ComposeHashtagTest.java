package com.pelbenix.messenger.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.PublicSearchFragment;

/** A hashtag in the peer's text is a link; tapping it opens the search of that tag in the chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composehashtagtest") // own sandbox: ApiConfig loads after the server starts
public class ComposeHashtagTest extends ComposeTestSupport {
    @Test
    public void tappedHashtagOpensItsSearch() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":\"go #hiking\"}");
        await("the text shows", () -> shows(chat.listView, "go #hiking"));

        tap(cell(chat, "go #hiking").textBinder.bodyText); // the tag lies under the words' middle
        await("the search of the tag opens", () -> {
            PublicSearchFragment search = (PublicSearchFragment) chat.getActivity().getSupportFragmentManager().findFragmentByTag("SearchFragmentTag");
            return search != null && search.isVisible() && "#hiking".contentEquals(search.binding.subtitleText.getText());
        });
    }
}
