package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Issue 15 job: the main screen's search button opens the search, which finds the typed text among the groups, the contacts and, on submit, the messages and the public channels on the server (issue 34). */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // rows precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "unnamed.searchsocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class SearchSocialTest extends SocialStart {
    static boolean listed(Class<?> type, String text) {
        return count(type, text) > 0;
    }

    static int count(Class<?> type, String text) {
        int n = 0;
        for (Object o : ChatSearchFragment2.searchResults)
            if (type.isInstance(o) && String.valueOf(o instanceof ChatroomModel ? ((ChatroomModel) o).name : o instanceof UserContact ? ((UserContact) o).getNickname() : o instanceof ProfileModel ? ((ProfileModel) o).name : ((MsgSearchResult) o).getText()).contains(text))
                n++;
        return n;
    }

    @Test
    public void typedTextFindsGroupContactAndMessage() throws Exception {
        String replyA = login("15550501", "Ann");
        JsonObject a = data(replyA), b = data(login("15550502", "Trailblazer"));
        String tokenA = a.get("token").getAsString();
        call("POST", "/contact.json", tokenA, "mobile=15550502");
        say(b, "u/" + a.get("userId").getAsInt() + "/" + b.get("userId").getAsInt(), "the trail map is ready");
        MainActivity activity = start(replyA);
        call("POST", "/user/setGroupInvitePolicy.json", b.get("token").getAsString(), "group_invite_policy=everybody");
        long group = data(call("POST", "/group.json", tokenA, "type=group&name=Trail+Crew&users=[" + b.get("userId").getAsInt() + "]")).get("groupId").getAsLong();
        await("the new group is among A's chats", () -> ChatroomManager.getInstance(0).getChatroom(group) != null);
        say(b, "g/" + group, "trail meeting at noon");

        data(call("POST", "/group.json", b.get("token").getAsString(), "type=channel&name=Trail+Runners&access=public&identifier=trailrunners")); // a public channel A is not in
        assertEquals(android.view.View.VISIBLE, activity.searchButton.getVisibility());
        activity.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        ChatSearchFragment2 search = (ChatSearchFragment2) activity.getSupportFragmentManager().findFragmentByTag("SearchFragmentTag");
        search.binding.searchView.searchTextView.setText("trail");
        await("the group and the contact are found", () -> listed(ChatroomModel.class, "Trail Crew") && listed(UserContact.class, "Trailblazer"));
        search.binding.searchView.searchTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the messages and the public channel are found on the server", () -> listed(MsgSearchResult.class, "the trail map is ready") && listed(MsgSearchResult.class, "trail meeting at noon") && listed(ProfileModel.class, "Trail Runners"));
        assertEquals(1, count(MsgSearchResult.class, "trail meeting at noon")); // each message once
        assertEquals(1, count(ProfileModel.class, "Trail")); // only the public channel, not A's private group

        // a tap on the group message's row opens its chat at that message
        int row = 0;
        while (!(ChatSearchFragment2.searchResults.get(row) instanceof MsgSearchResult && ((MsgSearchResult) ChatSearchFragment2.searchResults.get(row)).getText().startsWith("trail meeting"))) row++;
        long found = ((MsgSearchResult) ChatSearchFragment2.searchResults.get(row)).getId();
        android.view.View list = search.binding.recyclerView;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        ((ItemList.ListItemViewHolder) search.binding.recyclerView.findViewHolderForAdapterPosition(row)).binding.container.performClick();
        await("the message's chat opens", () -> activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null);
        assertEquals(group, activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").getArguments().getLong("chatRoomId"));
        assertEquals(found, activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").getArguments().getLong("messageToShow")); // at the found message
    }
}
