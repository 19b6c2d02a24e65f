package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.os.MessageQueue;
import android.media.RingtoneManager;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** With a sound set for private chats, a peer's message gets a notification with that sound; the notification page's in-app sound switch turned off, the next one has none. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat list shows rows of precomputed text, which needs real text measurement
@Config(instrumentedPackages = "unnamed.settingsnotificationsoundtest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsNotificationSoundTest extends SettingsAppStart {

    static NotificationSettingsFragment openPage(MainActivity activity, MainFragment settings) {
        settings.binding.getRoot().findViewById(R.id.notificationsRow).performClick();
        ShadowLooper.idleMainLooper();
        return (NotificationSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(NotificationSettingsFragment.TAG);
    }

    /** The options (sound, vibration, light) the app queues for the next message's notification; on API 26+ NotificationCompat moves a posted notification's sound to its channel, so they are read from the queued task. */
    NotificationExtender nextNotificationOptions(JSONObject bob, int me, String text) throws Exception {
        Thread.sleep(600); // the app posts at most one notification every 500 ms
        app.pause().stop(); // the user leaves the app
        peerSays(bob, me, text);
        await("the notification task", () -> {
            ShadowLooper.idleMainLooper();
            return queuedOptions() != null;
        });
        NotificationExtender options = queuedOptions();
        await("the notification posted", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the notification is posted after a short wait
            return queuedOptions() == null;
        });
        app.start().resume();
        ShadowLooper.idleMainLooper();
        return options;
    }

    static NotificationExtender queuedOptions() {
        MessageQueue queue = AppExecutors.notificationQueue.getHandler().getLooper().getQueue();
        try {
            Field head = MessageQueue.class.getDeclaredField("mMessages"), next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            synchronized (queue) {
                for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
                    if (m.getCallback() instanceof NotificationTask) return ((NotificationTask) m.getCallback()).channel;
                    if (m.getCallback() instanceof InboxNotificationTask) return ((InboxNotificationTask) m.getCallback()).person;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    @Test
    public void inAppSoundSwitchSilencesTheNextNotification() throws Exception {
        JSONObject bob = peer("5552081", new LinkedBlockingQueue<>());
        MainActivity activity = start("5552080");
        int me = AccountSession.getInstance(0).getUserId();
        await("connected", () -> ConnectionManager.getInstance(0).getStatusOf(me) == ConnectionState.CONNECTED);
        MainFragment settings = openSettings(activity);
        NotificationSettingsFragment page = openPage(activity, settings);
        assertTrue(page.binding.switchOption11.isChecked()); // sounds are on by default
        AccountSettings chosen = AccountSettings.getInstance(0); // private chats' sound: the default one, as the page stores it from the system picker (which Robolectric can't play)
        chosen.settings.setRingtoneUri("default");
        chosen.saveSettings();
        page.actionBar.backButtonImageView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), nextNotificationOptions(bob, me, "ring ring").sound);

        page = openPage(activity, settings);
        page.binding.switchOption11.performClick(); // in-app sound: off
        page.actionBar.backButtonImageView.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(nextNotificationOptions(bob, me, "quietly now").sound);
    }
}
