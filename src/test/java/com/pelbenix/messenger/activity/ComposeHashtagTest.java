package com.pelbenix.messenger.activity;

import android.text.Spanned;
import android.widget.TextView;

import com.pelbenix.messenger.util.ClickableURLSpanHashtag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ChatSearchFragment2;

/** Issue 13: a hashtag in the peer's text is a link; tapping it opens the search of that tag in the chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composehashtagtest") // own sandbox: ApiConfig loads after the server starts
public class ComposeHashtagTest extends ComposeTestSupport {
    @Test
    public void tappedHashtagOpensItsSearch() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":\"next #hike on sunday\"}");
        await("the text shows", () -> shows(chat.listView, "next #hike on sunday"));

        TextView text = cell(chat, "next #hike on sunday").textBinder.bodyText;
        ClickableURLSpanHashtag[] tags = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableURLSpanHashtag.class);
        tags[0].onClick(text);
        await("the search of the tag opens", () -> {
            ChatSearchFragment2 search = (ChatSearchFragment2) chat.getActivity().getSupportFragmentManager().findFragmentByTag("SearchFragmentTag");
            return search != null && search.isVisible() && "#hike".contentEquals(search.binding.subtitleText.getText());
        });
    }
}
