package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A group's profile adds a contact through its invite row; the info screen lists its members and admins; the owner makes a member admin and takes it back, kicks a member (gone from the list), and leaves. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the chat list's rows and the chat's cells precompute their text, which needs native text measuring
@Config(instrumentedPackages = "unnamed.groupmemberssocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class GroupMembersSocialTest extends SocialStart {
    @Test
    public void ownerManagesTheMembers() throws Exception {
        String replyA = login("15550501", "Ann");
        JsonObject a = data(replyA), b = data(login("15550502", "Bob"));
        call("POST", "/contact.json", a.get("token").getAsString(), "mobile=15550502"); // B is among A's contacts, whom the pickers offer
        int idb = b.get("userId").getAsInt(), idc = data(login("15550503", "Cy")).get("userId").getAsInt();
        MainActivity activity = start(replyA);
        long gid = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&users=" + idc)).get("groupId").getAsLong();
        await("the group is among the chats", () -> ChatroomManager.getInstance(0).getChatroom(gid) != null);

        // the group's chat from the chat list and its header's profile, whose first rows show at once; its invite row's picker adds B
        ChatState profile = profile(openChat(activity, gid));
        assertTrue("the profile's name row shows below its header", Finger.whole(profile.recyclerView, profile.titleRow));
        ChatSearchFragment picker = tapRow(profile, profile.inviteRow, ChatSearchFragment.TAG);
        await("B is offered", () -> picker.adapter != null && indexOf(picker.items, idb) >= 0);
        tap(((DialogListAdapter.DialogViewHolder) picker.binding.recyclerView.findViewHolderForAdapterPosition(indexOf(picker.items, idb))).binding.container);
        Finger.confirm();
        await("B is a member on the server, who heard of it", () -> member(a, gid, idb) != null);
        await("the picker closes", () -> !picker.isAdded());

        // the group's edit screen from the profile's name row (its rows below the spacer show at once), and its members row
        EditGroupInfoFragment info = tapRow(profile, profile.titleRow, "EditGroupInfoFragment");
        assertTrue("the edit screen's rows below its first spacer show", Finger.whole(info.binding.recyclerView, info.accessRow));
        tap(Finger.dragTo(info.binding.recyclerView, info.nameRow));
        GroupListFragment members = (GroupListFragment) profile.getChildFragmentManager().findFragmentByTag(GroupListFragment.TAG);
        await("the members are listed", () -> members.adapter != null && members.adapter.getItemCount() == 3 && indexOf(members.adapter.displayItems, idc) >= 0);
        assertTrue("the first member shows below the title bar", members.binding.recyclerView.getChildAt(0).getTop() + members.binding.recyclerView.getTop() >= members.actionBar.getBottom());
        android.graphics.Bitmap bar = android.graphics.Bitmap.createBitmap(members.actionBar.getWidth(), members.actionBar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        members.actionBar.draw(new android.graphics.Canvas(bar));
        android.widget.ImageView back = members.actionBar.backButtonImageView;
        int barColour = bar.getPixel(back.getRight() + 2, back.getTop() + 4);
        assertEquals("no fill around the back item's shape", barColour, bar.getPixel(back.getLeft() + 2, back.getTop() + 4));
        assertNotEquals("the back item's shape shows", barColour, bar.getPixel(back.getLeft() + back.getWidth() / 2 - 17, back.getTop() + back.getHeight() / 2));

        // a tap on C in the members list removes C, on the server and from the list
        tap(Finger.dragTo(members.binding.recyclerView, indexOf(members.adapter.displayItems, idc)));
        Finger.confirm();
        await("C is out of the group on the server", () -> member(b, gid, idc) == null);
        await("C leaves the list", () -> indexOf(members.adapter.displayItems, idc) < 0 && members.binding.recyclerView.getChildCount() == 2);

        // back on the edit screen, the admins row: A alone; its add button opens the picker, where B is made admin
        tap(back);
        tap(Finger.dragTo(info.binding.recyclerView, info.membersRow));
        GroupAdminsFragment admins = (GroupAdminsFragment) profile.getChildFragmentManager().findFragmentByTag(GroupAdminsFragment.TAG);
        await("A is the one admin", () -> admins.adapter != null && admins.items.size() == 2); // the admins, then the remove option
        tap(admins.actionBar.menu.findViewWithTag(1));
        GroupAdminFragment adminPicker = (GroupAdminFragment) profile.getChildFragmentManager().findFragmentByTag("SetAdminFragment");
        await("B is offered", () -> adminPicker.adapter != null && indexOf(adminPicker.members, idb) >= 0);
        tap(((GroupAdminAdapter.ChatItemHolder) adminPicker.binding.recyclerView.findViewHolderForAdapterPosition(indexOf(adminPicker.members, idb))).binding.container);
        Finger.confirm();
        await("B is an admin on the server", () -> isAdmin(b, gid, idb));

        // back on the admins list, B's row takes the right away again
        tap(adminPicker.actionBar.backButtonImageView);
        await("B is listed among the admins", () -> indexOf(admins.items, idb) >= 0 && !adminPicker.isAdded());
        tap(((GroupAdminAdapter.ChatItemHolder) admins.binding.recyclerView.findViewHolderForAdapterPosition(indexOf(admins.items, idb))).binding.container);
        Finger.confirm();
        await("B is no admin on the server", () -> !isAdmin(b, gid, idb));

        // A leaves from the group's profile, back behind the admins list and the edit screen
        tap(admins.actionBar.backButtonImageView);
        tap(info.actionBar.backButtonImageView);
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
