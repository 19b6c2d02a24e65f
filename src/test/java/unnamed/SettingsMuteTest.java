/*
 * Checks that muting a chat from its row menu stops its notifications. A peer's first message must
 * raise a notification, which is then cancelled. The chat is muted through ChatListMenuTest.pick,
 * and a second message is awaited in the local database. The looper then gets time before the
 * assertion that no notification was posted. stored looks up a message body in ChatDatabase's
 * message table.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.model.ChatroomModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Once a chat is muted from its row's menu, its next message shows no notification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat list shows rows of precomputed text, which needs real text measurement
@Config(instrumentedPackages = "unnamed.settingsmutetest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsMuteTest extends SettingsAppStart {
    static boolean stored(String body) {
        // The body is bound as a query argument, and the try block closes the cursor. moveToFirst
        // is true when at least one row matches.
        try (Cursor c = ChatDatabase.getInstance(0).database.rawQuery("select _id from message where body = ?", new String[]{body})) {
            return c.moveToFirst();
        }
    }

    @Test
    public void mutedChatsMessageShowsNoNotification() throws Exception {
        JSONObject bob = peer("5552031", new LinkedBlockingQueue<>());
        MainActivity activity = start("5552030");
        int me = AccountSession.getInstance(0).getUserId();
        await("connected", () -> ConnectionManager.getInstance(0).getStatusOf(me) == ConnectionState.CONNECTED);
        peerSays(bob, me, "first");
        await("a notification", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the notification is posted after a short wait
            return !SettingsNotificationTest.notifications(activity).getAllNotifications().isEmpty();
        });
        ((android.app.NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancelAll();

        ChatListFragment list = (ChatListFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
        // Row 0 is read only once the list holds exactly one row, Bob's chat.
        await("the chat is listed", () -> list.chatAdapter.getItemCount() == 1);
        ChatroomModel chat = ChatListTestBase.row(list, 0).chatroom;
        ChatListMenuTest.pick(list, 1); // mute
        // The flag is read from the row's ChatroomModel, so the wait holds until the mute reaches
        // the list's own model.
        await("muted", () -> chat.muted);
        peerSays(bob, me, "second");
        // A stored row shows the message was handled, so the missing notification is not just a
        // message that has yet to arrive.
        await("the message arrives", () -> stored("second"));
        // The looper runs past the notification delay, real time passes for background work, and
        // the looper runs again. A late notification would then show up in the assertion.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(SettingsNotificationTest.notifications(activity).getAllNotifications().isEmpty());
    }
}
