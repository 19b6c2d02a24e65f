package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A group's info screen (its access row) shows the server's invite link, and its renewal there makes a new link that the screen shows; its link type is one choice of two radios; a private channel made public there has the typed link on the server. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the chat list relays out the group's row on the new link; its precomputed text needs native text measuring
@Config(instrumentedPackages = "unnamed.groupinvitelinksocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class GroupInviteLinkSocialTest extends SocialStart {
    @Test
    public void inviteLinkIsShownAndRenewed() throws Exception {
        String replyA = login("15550601", "Ann");
        JsonObject a = data(replyA);
        int idb = data(login("15550602", "Bob")).get("userId").getAsInt();
        MainActivity activity = start(replyA);
        long gid = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&users=" + idb)).get("groupId").getAsLong();
        await("the group is among the chats", () -> ChatroomManager.getInstance(0).getChatroom(gid) != null);

        // the group's chat from the chat list, its header's profile, and the group's edit screen from the profile's name row
        ChatState profile = profile(openChat(activity, gid));
        EditGroupInfoFragment info = tapRow(profile, profile.titleRow, "EditGroupInfoFragment");
        tap(Finger.dragTo(info.binding.recyclerView, info.accessRow));
        GroupSettingsFragment link = (GroupSettingsFragment) info.getChildFragmentManager().findFragmentByTag("EditChatroomTypeFragment");
        String first = hash(a, gid);
        assertEquals(ApiConfig.linkBaseUrl + first, shown(link));

        tap(Finger.dragTo(link.binding.recyclerView, link.refreshRow)); // the link row that revokes it for a new one
        await("the new link is shown", () -> !first.equals(link.selectedLink) && (ApiConfig.linkBaseUrl + link.selectedLink).equals(shown(link)));
        assertEquals(hash(a, gid), link.selectedLink);

        // the link type: the second radio (the public choice) tapped leaves it the only one checked
        Finger.dragTo(link.binding.recyclerView, link.headerRow); // back up to the top of the list, where the type rows are, until they show whole
        LinkPanel.ToggleHolder type = (LinkPanel.ToggleHolder) link.binding.recyclerView.findViewHolderForAdapterPosition(link.headerRow);
        tap(type.binding.secondRadio);
        assertTrue("only the second radio is checked", type.binding.secondRadio.isChecked() && !type.binding.firstRadio.isChecked());
        // Done takes the change, but asks for the public link, which the admin's screen of a private group has no field for
        // (the first commit's GroupSettingsFragment.buildRows shows the invite row there), and stays, sending nothing
        tap(link.actionBar.createMenu().getChildAt(0));
        await("the screen asks for the group's link", () -> RuntimeEnvironment.getApplication().getString(2131821334).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the screen stays", link.isVisible());
        assertEquals("private", GroupEditSocialTest.group(a, gid).get("access").getAsString());
    }

    @Test
    @Config(instrumentedPackages = "unnamed.groupinvitelinksocialtest.channel") // a sandbox of its own: the app and server start afresh
    public void privateChannelIsMadePublic() throws Exception {
        String replyA = login("15550611", "Ann");
        JsonObject a = data(replyA);
        MainActivity activity = start(replyA);
        long cid = data(call("POST", "/group.json", a.get("token").getAsString(), "type=channel&name=News&users=")).get("groupId").getAsLong();
        await("the channel is among the chats", () -> ChatroomManager.getInstance(0).getChatroom(cid) != null);

        // the channel's chat, its header's profile, the edit screen and its access row; the public choice shows a field for the link
        ChatState profile = profile(openChat(activity, cid));
        EditGroupInfoFragment info = tapRow(profile, profile.titleRow, "EditGroupInfoFragment");
        tap(Finger.dragTo(info.binding.recyclerView, info.accessRow));
        GroupSettingsFragment link = (GroupSettingsFragment) info.getChildFragmentManager().findFragmentByTag("EditChatroomTypeFragment");
        await("the link type shows", () -> link.isVisible() && Finger.whole(link.binding.recyclerView, link.headerRow));
        tap(((LinkPanel.ToggleHolder) link.binding.recyclerView.findViewHolderForAdapterPosition(link.headerRow)).binding.secondRadio);
        await("the link's field shows", () -> link.secondaryRow != -1 && Finger.whole(link.binding.recyclerView, link.secondaryRow));
        LinkPanel.InputHolder field = (LinkPanel.InputHolder) link.binding.recyclerView.findViewHolderForAdapterPosition(link.secondaryRow);
        tap(field.binding.inputField).setText("newsdesk");
        tap(link.actionBar.createMenu().getChildAt(0)); // Done

        await("the server's channel is public by the typed link", () -> {
            JsonObject c = GroupEditSocialTest.group(a, cid);
            return "public".equals(c.get("access").getAsString()) && !c.get("identifier").isJsonNull() && "newsdesk".equals(c.get("identifier").getAsString());
        });
        await("the screen closes", () -> !link.isAdded());
        // opened again, it shows the public link chosen, by the typed name
        tap(Finger.dragTo(info.binding.recyclerView, info.accessRow));
        GroupSettingsFragment again = (GroupSettingsFragment) info.getChildFragmentManager().findFragmentByTag("EditChatroomTypeFragment");
        await("the access screen shows the link", () -> again.isVisible() && again.secondaryRow != -1 && Finger.whole(again.binding.recyclerView, again.secondaryRow));
        assertTrue("the public link is chosen", ((LinkPanel.ToggleHolder) again.binding.recyclerView.findViewHolderForAdapterPosition(again.headerRow)).binding.secondRadio.isChecked());
        assertEquals("newsdesk", ((LinkPanel.InputHolder) again.binding.recyclerView.findViewHolderForAdapterPosition(again.secondaryRow)).binding.inputField.getText().toString());
    }

    static String hash(JsonObject account, long gid) throws Exception {
        return data(call("GET", "/group/" + gid + ".json", account.get("token").getAsString(), null)).get("hash").getAsString();
    }

    /** The invite row's link as the screen shows it. */
    static String shown(GroupSettingsFragment f) {
        Finger.dragTo(f.binding.recyclerView, f.primaryRow);
        return ((LinkPanel.InviteLinkHolder) f.binding.recyclerView.findViewHolderForAdapterPosition(f.primaryRow)).binding.subtitleText.getText().toString();
    }
}
