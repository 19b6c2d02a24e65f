package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** A group named on the create screen with two members is made by the server and lands in the app's chats, and its chat opens. */
@Config(instrumentedPackages = "unnamed.groupcreatesocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the group's chat shows cells of precomputed text, which needs real text measurement
public class GroupCreateSocialTest extends SocialStart {
    /** The list's row showing the text. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    @Test
    public void createdGroupIsOnTheServerAndInTheChats() throws Exception {
        String replyA = login("15550401", "Ann");
        JsonObject b = data(login("15550402", "Bob"));
        int idb = b.get("userId").getAsInt(), idc = data(login("15550403", "Cy")).get("userId").getAsInt();
        String token = data(replyA).get("token").getAsString();
        call("POST", "/contact.json", token, "mobile=15550402");
        call("POST", "/contact.json", token, "mobile=15550403");
        MainActivity activity = start(replyA);
        await("both are among the app's contacts", () -> ContactsController.getInstance(0).getContactList(true, false, new ArrayList<>()).size() >= 2);

        // the main screen's add button, the new-message screen's new-group option, the two members picked and done
        activity.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        ((ChatListFragment2) activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment2.TAG)).binding.downButton.performClick();
        ShadowLooper.idleMainLooper();
        ChatSearchFragment picker = (ChatSearchFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatSearchFragment.class.getSimpleName());
        for (String name : new String[]{"Bob", "Cy"}) {
            await(name + " is listed", () -> { ShadowLooper.idleMainLooper(); return row(picker.binding.recyclerView, name) != null; });
            row(picker.binding.recyclerView, name).performClick();
        }
        picker.actionItem.performClick();
        ShadowLooper.idleMainLooper();
        GroupCreateState create = (GroupCreateState) activity.getSupportFragmentManager().findFragmentByTag(GroupCreateState.class.getSimpleName());
        assertEquals(Arrays.asList(idb, idc), create.memberIds);
        create.binding.nameInput.setText("x".repeat(51));
        create.binding.createButton.performClick();
        assertNotNull("a name over 50 characters is refused", create.binding.nameInput.getError());
        assertEquals("nothing was sent", "-1", create.pendingRequestId);

        create.binding.nameInput.setText("Friends");
        tap(create.binding.createButton); // public without its link: the screen asks for it
        await("the screen asks for the link", () -> Finger.dialogShows(activity.getString(2131821334)));
        Finger.confirm();
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.SECONDS); // the user waits; the button takes a tap again
        create.binding.publicOption.setChecked(false); // a private group needs no public link
        tap(create.binding.createButton);
        await("the new group's chat opens", () -> activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null);
        JsonObject group = null;
        for (JsonElement g : JsonParser.parseString(call("GET", "/group.json", b.get("token").getAsString(), null)).getAsJsonObject().getAsJsonArray("data"))
            if ("group".equals(g.getAsJsonObject().get("type").getAsString())) group = g.getAsJsonObject().getAsJsonObject("data");
        assertNotNull("Bob is a member on the server", group);
        assertEquals("Friends", group.get("name").getAsString());
        assertEquals(3, group.get("member_count").getAsInt());
        ChatroomModel chat = ChatroomManager.getInstance(0).getChatroom(group.get("groupId").getAsLong());
        assertTrue(chat.isGroup);
        assertEquals("Friends", chat.name);
    }
}
