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
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the chat list's rows and the chat's cells precompute their text, which needs native text measuring
@Config(instrumentedPackages = "unnamed.groupmemberssocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class GroupMembersSocialTest extends SocialStart {
    @Test
    public void ownerManagesTheMembers() throws Exception {
        String replyA = login("15550501", "Ann");
        JsonObject a = data(replyA), b = data(login("15550502", "Bob"));
        call("POST", "/contact.json", a.get("token").getAsString(), "mobile=15550502"); // B is among A's contacts, whom the admin picker offers
        int idb = b.get("userId").getAsInt(), idc = data(login("15550503", "Cy")).get("userId").getAsInt();
        MainActivity activity = start(replyA);
        long gid = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&users=" + idb + "," + idc)).get("groupId").getAsLong();
        await("the group is among the chats", () -> ChatroomManager.getInstance(0).getChatroom(gid) != null);

        // the group's chat from the chat list, its header's profile, and the group's edit screen from the profile's name row
        ChatState profile = profile(openChat(activity, gid));
        EditGroupInfoFragment info = tapRow(profile, profile.titleRow, "EditGroupInfoFragment");
        info.adapterListener.onItemClick(info.nameRow);
        ShadowLooper.idleMainLooper();
        GroupListFragment members = (GroupListFragment) profile.getChildFragmentManager().findFragmentByTag(GroupListFragment.TAG);
        await("the members are listed", () -> members.adapter != null && members.adapter.getItemCount() == 3 && indexOf(members.adapter.displayItems, idc) >= 0);

        // the admins row: A alone; its add button opens the picker, where B is made admin
        info.adapterListener.onItemClick(info.membersRow);
        ShadowLooper.idleMainLooper();
        GroupAdminsFragment admins = (GroupAdminsFragment) profile.getChildFragmentManager().findFragmentByTag(GroupAdminsFragment.TAG);
        await("A is the one admin", () -> admins.adapter != null && admins.items.size() == 2); // the admins, then the remove option
        admins.actionBar.actionBarMenuOnItemClick.onItemClick(1);
        ShadowLooper.idleMainLooper();
        GroupAdminFragment picker = (GroupAdminFragment) profile.getChildFragmentManager().findFragmentByTag("SetAdminFragment");
        await("B is offered", () -> picker.adapter != null && indexOf(picker.members, idb) >= 0);
        ((GroupAdminAdapter.ChatItemHolder) row(picker.binding.recyclerView, indexOf(picker.members, idb))).binding.container.performClick();
        confirm();
        await("B is an admin on the server", () -> isAdmin(b, gid, idb));

        // back on the admins list, B's row takes the right away again
        await("B is listed among the admins", () -> indexOf(admins.items, idb) >= 0);
        ((GroupAdminAdapter.ChatItemHolder) row(admins.binding.recyclerView, indexOf(admins.items, idb))).binding.container.performClick();
        confirm();
        await("B is no admin on the server", () -> !isAdmin(b, gid, idb));

        // a tap on C in the members list removes C; then A leaves from the group's profile
        row(members.binding.recyclerView, indexOf(members.adapter.displayItems, idc)).itemView.performClick();
        confirm();
        await("C is out of the group on the server", () -> member(b, gid, idc) == null);
        tapRow(profile, profile.leaveRow, ChatState.TAG);
        await("A has left on the server", () -> member(b, gid, a.get("userId").getAsInt()) == null && member(b, gid, idb) != null);
    }

    static int indexOf(java.util.List<?> items, int userId) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i) instanceof UserContact ? ((UserContact) items.get(i)).getUserId() == userId : items.get(i) instanceof ChatMember && ((ChatMember) items.get(i)).value == userId) return i;
        return -1;
    }

    static androidx.recyclerview.widget.RecyclerView.ViewHolder row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    static void confirm() {
        com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog d = (com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.positiveListener.onClick(d, android.content.DialogInterface.BUTTON_POSITIVE);
    }

    static boolean isAdmin(JsonObject account, long gid, int userId) {
        JsonObject m = member(account, gid, userId);
        return m != null && m.get("admin").getAsBoolean();
    }

    /** The group's member as the server lists it to the account, or null. */
    static JsonObject member(JsonObject account, long gid, int userId) {
        try {
            for (com.google.gson.JsonElement u : data(call("GET", "/group/" + gid + ".json?get_users=1", account.get("token").getAsString(), null)).getAsJsonArray("users"))
                if (u.getAsJsonObject().get("user_id").getAsInt() == userId) return u.getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
