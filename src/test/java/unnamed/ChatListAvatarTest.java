/*
 * B uploads a generated PNG, sets it as avatar and is made A's contact. After A's app starts and B
 * sends a message, the test waits until the row's chatroom holds that URL and its avatar view
 * shows a bitmap, then samples the bitmap's center pixel. It then pins the chat from the row's
 * menu and checks that the pin strip's avatar keeps its wider-than-tall shape.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.demo.cell.ConversationCell;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** A peer's avatar on the local server shows in the chat list's row, and upright in the pin strip once the chat is pinned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding
@Config(instrumentedPackages = "unnamed.chatlistavatartest") // a sandbox of its own, so ApiConfig loads after the server starts
public class ChatListAvatarTest extends ChatListTestBase {
    static byte[] png(int color) {
        // At 64 by 32, a bitmap rotated or cropped square fails the width check at the end.
        Bitmap b = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888); // wider than tall, as a photo may be
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded pixel can be compared with Color.BLUE exactly.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static android.widget.ImageView strip(ChatListFragment list) {
        // Takes the pin strip's first attached child; the test pins a single chat, so that child
        // is the pinned one.
        return ((ChatroomAdapter.ChatroomViewHolder) list.segmentRecyclerView.getChildViewHolder(list.segmentRecyclerView.getChildAt(0))).binding.avatarView;
    }

    @Test
    public void peersUploadedAvatarShowsInTheRow() throws Exception {
        String replyA = login("15550231", "Ann");
        JsonObject b = data(login("15550232", "Bob"));
        String token = b.get("token").getAsString();
        // upload returns the URL the server serves the file at; that URL becomes the avatar and is
        // compared with the chatroom's avatar URL below.
        String url = upload(token, png(Color.BLUE));
        call("PUT", "/user/update.json", token, "avatar=" + URLEncoder.encode("{\"url\":\"" + url + "\"}", StandardCharsets.UTF_8));
        call("POST", "/contact.json", data(replyA).get("token").getAsString(), "mobile=15550232"); // Bob is Ann's contact
        int ida = data(replyA).get("userId").getAsInt();
        ChatListFragment list = start(replyA);
        await("A is connected", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        MqttClient peer = connect(b);
        say(peer, ida, b, 1, "hi Ann");
        // The data is checked first, with one item carrying the uploaded URL, then the view, since
        // the image loads after the row binds.
        await("the chat is listed with Bob's avatar", () -> list.chatAdapter.getItemCount() == 1 && url.equals(row(list, 0).chatroom.getAvatarUrl(0)));
        await("the list's row shows the avatar", () -> list.chatRecyclerView.getChildCount() == 1
                && ((ConversationCell) list.chatRecyclerView.getChildAt(0)).avatarView.getDrawable() instanceof BitmapDrawable);
        ConversationCell cell = (ConversationCell) list.chatRecyclerView.getChildAt(0);
        Bitmap shown = ((BitmapDrawable) cell.avatarView.getDrawable()).getBitmap();
        // The image is blue throughout, so the center pixel must be exactly blue after decoding.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        ChatListMenuTest.pick(list, 0); // pins the chat from its row's menu
        await("the pin strip shows the avatar", () -> list.segmentRecyclerView != null && list.segmentRecyclerView.getChildCount() == 1
                && strip(list).getDrawable() instanceof BitmapDrawable);
        Bitmap pinned = ((BitmapDrawable) strip(list).getDrawable()).getBitmap();
        // The width still exceeding the height shows the bitmap was neither rotated nor cropped
        // square, whatever size the strip scaled it to.
        assertTrue("the avatar stands as it was uploaded, wider than tall", pinned.getWidth() > pinned.getHeight());
        peer.disconnect();
    }
}
