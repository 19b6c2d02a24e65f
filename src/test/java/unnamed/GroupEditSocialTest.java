package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** Issue 15: a group's info screen renames it, gives it a description and a photo taken with the camera; the server's group and the app's chat follow, and the screen closes. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the chat list's rows and the chat's cells precompute their text, which needs native text measuring
@Config(instrumentedPackages = "unnamed.groupeditsocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class GroupEditSocialTest extends SocialStart {
    @Test
    public void nameDescriptionAndAvatarReachTheServer() throws Exception {
        String replyA = login("15550801", "Ann");
        JsonObject a = data(replyA);
        int idb = data(login("15550802", "Bob")).get("userId").getAsInt();
        MainActivity activity = start(replyA);
        long gid = data(call("POST", "/group.json", a.get("token").getAsString(), "name=Team&users=" + idb)).get("groupId").getAsLong();
        await("the group is among the chats", () -> ChatroomManager.getInstance(0).getChatroom(gid) != null);

        // the group's chat from the chat list, its header's profile, and the group's edit screen from the profile's name row
        ChatState profile = profile(openChat(activity, gid));
        EditGroupInfoFragment info = tapRow(profile, profile.titleRow, "EditGroupInfoFragment");
        ChatroomAdapter2.EditTextHolder row = (ChatroomAdapter2.EditTextHolder) GroupMembersSocialTest.row(info.binding.recyclerView, info.infoRow);
        row.binding.rightInput.setText("  ");
        info.actionBarListener.onItemClick(1); // save
        assertNull("a blank name is not sent", info.pendingChanges);
        row.binding.rightInput.setText("Team Two");
        row.binding.leftInput.setText("Our plans");

        // the avatar: its options, "take photo", the camera's picture, then the preview's crop
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        row.binding.actionImage.performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.clickListener.onClick(options, 1);
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(info.updatedAvatarPath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        ImagePreviewFragment preview = (ImagePreviewFragment) info.getChildFragmentManager().findFragmentByTag(ImagePreviewFragment.TAG);
        preview.binding.cropButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the cropped photo is the new avatar", info.avatarChanged);

        info.actionBarListener.onItemClick(1); // save
        await("the server's group has the new name, description and photo", () -> {
            JsonObject g = group(a, gid);
            return "Team Two".equals(g.get("name").getAsString()) && "Our plans".equals(g.get("description").getAsString()) && !g.getAsJsonObject("avatars").get("128").isJsonNull();
        });
        await("the screen closes once the server confirmed each change", () -> !info.isAdded());
        ChatroomModel chat = ChatroomManager.getInstance(0).getChatroom(gid);
        assertEquals("Team Two", chat.name);
        assertEquals("Our plans", chat.description);
        String avatar = group(a, gid).getAsJsonObject("avatars").get("128").getAsString();
        assertEquals(avatar, chat.getAvatarUrl(0));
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
