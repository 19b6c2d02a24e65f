/*
 * Gives B an avatar URL on the local server that has no file behind it, makes B A's contact,
 * starts A's chat list and has B send a message so a row appears. It then reads the Glide request
 * attached to the row's avatar view and waits for it to stop running. Last, it checks that the
 * request did not complete and that the view still holds the TextDrawable.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonObject;
import com.pelbenix.messenger.demo.cell.ConversationCell;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** An avatar URL the server answers 404 for leaves the row's initials placeholder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "unnamed.chatlistavatarmissingtest") // a sandbox of its own, so ApiConfig loads after the server starts
public class ChatListAvatarMissingTest extends ChatListTestBase {
    @Test
    public void missingAvatarLeavesTheInitials() throws Exception {
        String replyA = login("15550241", "Ann");
        JsonObject b = data(login("15550242", "Bob"));
        // The avatar is stored as a JSON object holding only a url, sent URL-encoded as a form
        // field.
        call("PUT", "/user/update.json", b.get("token").getAsString(), "avatar=" + URLEncoder.encode("{\"url\":\"" + server.baseUrl() + "/files/gone\"}", StandardCharsets.UTF_8));
        call("POST", "/contact.json", data(replyA).get("token").getAsString(), "mobile=15550242"); // Bob is Ann's contact
        int ida = data(replyA).get("userId").getAsInt();
        ChatListFragment list = start(replyA);
        await("A is connected", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        MqttClient peer = connect(b);
        say(peer, ida, b, 1, "hi Ann");
        // The row's chatroom must already carry the missing URL, so the request read next is the
        // load for that URL.
        await("the row asks for Bob's avatar", () -> list.chatRecyclerView.getChildCount() == 1
                && ((ConversationCell) list.chatRecyclerView.getChildAt(0)).chatroom.getAvatarUrl(0).endsWith("/files/gone"));
        ConversationCell cell = (ConversationCell) list.chatRecyclerView.getChildAt(0);
        // A new target on the view only reads back the request Glide keeps on that view; it starts
        // no load.
        Request load = new DrawableImageViewTarget(cell.avatarView).getRequest();
        await("the load ends", () -> !load.isRunning());
        // A request that has stopped running without completing is a failed load.
        assertFalse("the 404 is no image", load.isComplete());
        assertTrue(cell.avatarView.getDrawable() instanceof TextDrawable);
        peer.disconnect();
    }
}
