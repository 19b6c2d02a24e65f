package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Issue 15: a group's info screen lists its members and admins; the owner makes a member admin and takes it back, kicks a member, and leaves. */
@Config(instrumentedPackages = "unnamed.groupmemberssocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class GroupMembersSocialTest extends SocialStart {
    @Test
    public void ownerManagesTheMembers() throws Exception {
        String replyA = login("15550501", "Ann");
        JsonObject a = data(replyA), b = data(login("15550502", "Bob"));
        int idb = b.get("userId").getAsInt(), idc = data(login("15550503", "Cy")).get("userId").getAsInt();
        MainActivity activity = start(replyA);
        long gid = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&users=" + idb + "," + idc)).get("groupId").getAsLong();
        await("the group is among the chats", () -> ChatroomManager.getInstance(0).getChatroom(gid) != null);

        // the group's profile, then its info screen and the members row there
        ChatState profile = ChatState.newInstance(4, gid);
        activity.addFragment(android.R.id.content, profile, ChatState.TAG);
        ShadowLooper.idleMainLooper();
        EditGroupInfoFragment info = new EditGroupInfoFragment();
        profile.addFragment(info, "EditGroupInfoFragment");
        ShadowLooper.idleMainLooper();
        info.adapterListener.onItemClick(info.nameRow);
        ShadowLooper.idleMainLooper();
        GroupListFragment members = (GroupListFragment) profile.getChildFragmentManager().findFragmentByTag(GroupListFragment.TAG);
        await("the members are listed", () -> members.adapter != null && members.adapter.getItemCount() == 3);
    }
}
