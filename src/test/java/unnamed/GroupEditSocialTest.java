package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** A public group's info screen shows its access (the public link chosen), renames it, gives it a description and a photo taken with the camera; the server's group, the app's chat and the chat's header follow, and the screen closes. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the chat list's rows and the chat's cells precompute their text, which needs native text measuring
@Config(instrumentedPackages = "unnamed.groupeditsocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class GroupEditSocialTest extends SocialStart {
    @Test
    public void nameDescriptionAndAvatarReachTheServer() throws Exception {
        String replyA = login("15550801", "Ann");
        JsonObject a = data(replyA);
        int idb = data(login("15550802", "Bob")).get("userId").getAsInt();
        MainActivity activity = start(replyA);
        long gid = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&access=public&identifier=teamhall&users=" + idb)).get("groupId").getAsLong();
        await("the group is among the chats", () -> ChatroomManager.getInstance(0).getChatroom(gid) != null);

        // the group's chat from the chat list, its header's profile, and the group's edit screen from the profile's name row
        ComposeFragment chat = openChat(activity, gid);
        ChatState profile = profile(chat);
        EditGroupInfoFragment info = tapRow(profile, profile.titleRow, "EditGroupInfoFragment");

        // the access row: both link types show, the public link chosen, with the group's identifier
        tap(Finger.dragTo(info.binding.recyclerView, info.accessRow));
        GroupSettingsFragment access = (GroupSettingsFragment) info.getChildFragmentManager().findFragmentByTag("EditChatroomTypeFragment");
        await("the access screen shows", () -> access.isVisible() && Finger.whole(access.binding.recyclerView, access.secondaryRow));
        LinkPanel.ToggleHolder type = (LinkPanel.ToggleHolder) access.binding.recyclerView.findViewHolderForAdapterPosition(access.headerRow);
        assertTrue("both link types show", onScreen(type.binding.firstRadio) && onScreen(type.binding.secondRadio));
        assertTrue("the public link is chosen", type.binding.secondRadio.isChecked() && !type.binding.firstRadio.isChecked());
        assertEquals("teamhall", ((LinkPanel.InputHolder) access.binding.recyclerView.findViewHolderForAdapterPosition(access.secondaryRow)).binding.inputField.getText().toString());
        tap(access.actionBar.backButtonImageView);

        Finger.dragTo(info.binding.recyclerView, info.infoRow);
        EditGroupInfoAdapter.EditTextHolder row = (EditGroupInfoAdapter.EditTextHolder) info.binding.recyclerView.findViewHolderForAdapterPosition(info.infoRow);
        row.binding.rightInput.setText("  ");
        tap(info.menuItem); // save
        assertNull("a blank name is not sent", info.pendingChanges);
        row.binding.rightInput.setText("Team Two");
        row.binding.leftInput.setText("Our plans");

        // the avatar: its options, "take photo", the camera's picture, then the preview's crop
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(row.binding.actionImage);
        Finger.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.TakePhoto));
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(info.updatedAvatarPath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        ImagePreviewFragment preview = (ImagePreviewFragment) info.getChildFragmentManager().findFragmentByTag(ImagePreviewFragment.TAG);
        tap(preview.binding.cropButton);
        assertTrue("the cropped photo is the new avatar", info.avatarChanged);

        tap(info.menuItem); // save
        await("the server's group has the new name, description and photo", () -> {
            JsonObject g = group(a, gid);
            return "Team Two".equals(g.get("name").getAsString()) && "Our plans".equals(g.get("description").getAsString()) && !g.getAsJsonObject("avatars").get("128").isJsonNull();
        });
        await("the screen closes once the server confirmed each change", () -> !info.isAdded());
        ChatroomModel model = ChatroomManager.getInstance(0).getChatroom(gid);
        assertEquals("Team Two", model.name);
        assertEquals("Our plans", model.description);
        assertEquals("the chat's header shows the new name", "Team Two", ((LayoutRlHeaderBinding) androidx.databinding.DataBindingUtil.getBinding(chat.binding.extraContainer3.getChildAt(0))).titleTextView.getText().toString());
        String avatar = group(a, gid).getAsJsonObject("avatars").get("128").getAsString();
        assertEquals(avatar, model.getAvatarUrl(0));
        assertTrue("the photo was uploaded", avatar.startsWith(server.baseUrl() + "/files/"));
        assertEquals(200, java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(avatar)).build(), java.net.http.HttpResponse.BodyHandlers.ofByteArray()).statusCode());
    }

    static JsonObject group(JsonObject account, long gid) {
        try {
            return data(call("GET", "/group/" + gid + ".json", account.get("token").getAsString(), null));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
