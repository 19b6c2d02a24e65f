package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.activity.MainActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** A text shared from another app goes, once the peer's chat is picked on the share screen, to the peer and into the chat. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat rows precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "unnamed.sharesocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class ShareSocialTest extends SocialStart {
    @Test
    public void sharedTextReachesThePickedChat() throws Exception {
        String replyA = login("15550901", "Ann");
        JsonObject a = data(replyA), b = data(login("15550902", "Bob"));
        MainActivity activity = start(replyA);
        say(b, "u/" + a.get("userId").getAsInt() + "/" + b.get("userId").getAsInt(), "hi Ann");
        await("the chat with Bob is stored", () -> ChatroomManager.getInstance(0).findChatroomByUserId(b.get("userId").getAsInt()).id > 0);
        BlockingQueue<String[]> inboxB = new LinkedBlockingQueue<>();
        MqttClient cb = ChatMessageTest.connect(b, inboxB);

        // another app shares a text: Android hands the SEND intent to the running activity
        share(activity, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this"));

        await("Bob receives the shared text", () -> inboxB.stream().anyMatch(m -> m[1].contains("msgText"))); // the chat's "seen" may come first
        assertEquals("look at this", JsonParser.parseString(inboxB.stream().filter(m -> m[1].contains("msgText")).findFirst().get()[1]).getAsJsonObject().get("data").getAsString());
        long room = ChatroomManager.getInstance(0).findChatroomByUserId(b.get("userId").getAsInt()).id;
        assertEquals("the picked chat is open", room, ChatroomManager.getInstance(0).currentChatroomId);
        await("the chat holds the text", () -> {
            try (android.database.Cursor c = ChatDatabase.getInstance(0).database.rawQuery("select chatroom_id from message where body = ?", new String[]{"look at this"})) {
                return c.moveToFirst() && c.getLong(0) == room;
            }
        });
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) ShadowLooper.idleMainLooper(); // the chat's first page settles
        assertTrue("the open chat lists the shared text", MessageController.getInstance(0).messages.stream().anyMatch(m -> "look at this".equals(m.msgData)));
        cb.disconnect();
    }

    /** Hands the SEND intent to the running activity, as the launcher activity (singleTask) receives it, and picks the share screen's only chat. */
    static void share(MainActivity activity, Intent send) throws Exception {
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, send));
        await("the share screen opens", () -> activity.getSupportFragmentManager().findFragmentByTag(ShareFragment.TAG) != null);
        ShareFragment share = (ShareFragment) activity.getSupportFragmentManager().findFragmentByTag(ShareFragment.TAG);
        await("the share screen lists the chat", () -> share.pagerAdapter != null && share.pagerAdapter.currentFragment instanceof ChatListFragment
                && ((ChatListFragment) share.pagerAdapter.currentFragment).chatAdapter.getItemCount() == 1);
        ChatListTestBase.row((ChatListFragment) share.pagerAdapter.currentFragment, 0).performClick();
    }
}
