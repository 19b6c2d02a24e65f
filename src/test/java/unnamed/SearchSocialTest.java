package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's search button opens the search, which finds the typed text among the groups, the contacts and, on submit, the messages and the public channels on the server, each shown once, a second query replacing the first one's rows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // rows precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "unnamed.searchsocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class SearchSocialTest extends SocialStart {
    static int shown(PublicSearchFragment search, String text) {
        return shown(search, text, androidx.recyclerview.widget.RecyclerView.ViewHolder.class);
    }

    /** How many rows of the kind in the result list show the text on screen, the list dragged by a finger from its top to its end. */
    static int shown(PublicSearchFragment search, String text, Class<?> kind) {
        androidx.recyclerview.widget.RecyclerView list = search.binding.recyclerView;
        while (list.canScrollVertically(-1)) drag(list, list.getHeight() / 2);
        java.util.Set<Integer> rows = new java.util.HashSet<>();
        do {
            for (int i = 0; i < list.getChildCount(); i++)
                if (list.getChildAt(i).getBottom() > 0 && list.getChildAt(i).getTop() < list.getHeight() && shows(list.getChildAt(i), text) && kind.isInstance(list.getChildViewHolder(list.getChildAt(i)))) rows.add(list.getChildAdapterPosition(list.getChildAt(i)));
            if (!list.canScrollVertically(1)) return rows.size();
            drag(list, -list.getHeight() / 2);
        } while (true);
    }

    /** The text typed into the search box, which shows. */
    static void type(PublicSearchFragment search, String text) {
        assertTrue(search.binding.searchView.searchTextView.isShown());
        search.binding.searchView.searchTextView.setText(text);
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
        say(b, "g/" + group, "zebra crossing ahead");
        tap(activity.searchButton);
        ShadowLooper.idleMainLooper();
        PublicSearchFragment search = (PublicSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragmentTag");
        type(search, "trail"); // as typed: the chats and contacts
        await("the group and the contact show", () -> shown(search, "Trail Crew") == 1 && shown(search, "Trailblazer") == 1);
        search.binding.searchView.searchTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key: the messages and public channels on the server
        await("the messages and the public channel show, each once", () -> shown(search, "the trail map is ready") == 1 && shown(search, "trail meeting at noon") == 1 && shown(search, "Trail Runners") == 1);
        assertEquals("no other message", 0, shown(search, "zebra crossing ahead"));
        assertEquals("not A's private group among the public ones", 0, shown(search, "Trail Crew", ItemList.ProfileViewHolder.class));

        type(search, "zebra"); // a second query
        await("the first one's results go", () -> shown(search, "Trail Crew") + shown(search, "Trailblazer") + shown(search, "the trail map is ready") + shown(search, "trail meeting at noon") + shown(search, "Trail Runners") == 0);
        search.binding.searchView.searchTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("its message shows", () -> shown(search, "zebra crossing ahead") == 1);
        assertEquals("the group only as the found message's chat", 1, shown(search, "Trail Crew"));

        // a tap on the message's row opens its chat at that message
        ItemList.ListItemViewHolder row = null;
        for (int i = 0; i < search.binding.recyclerView.getChildCount(); i++)
            if (shows(search.binding.recyclerView.getChildAt(i), "zebra crossing ahead"))
                row = (ItemList.ListItemViewHolder) search.binding.recyclerView.getChildViewHolder(search.binding.recyclerView.getChildAt(i));
        long found = row.msg.getId();
        tap(row.binding.container);
        await("the message's chat opens", () -> activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null);
        assertEquals(group, activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").getArguments().getLong("chatRoomId"));
        assertEquals(found, activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").getArguments().getLong("messageToShow")); // at the found message
    }
}
