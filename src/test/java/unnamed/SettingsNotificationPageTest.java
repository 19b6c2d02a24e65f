package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Message previews switched off on the notification settings page; the next message's notification then hides its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat list shows rows of precomputed text, which needs real text measurement
@Config(instrumentedPackages = "unnamed.settingsnotificationpagetest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsNotificationPageTest extends SettingsAppStart {

    @Test
    public void previewsOffHideTheNextMessagesText() throws Exception {
        JSONObject bob = peer("5552061", new LinkedBlockingQueue<>());
        MainActivity activity = start("5552060");
        int me = AccountSession.getInstance(0).getUserId();
        await("connected", () -> ConnectionManager.getInstance(0).getStatusOf(me) == ConnectionState.CONNECTED);
        openSettings(activity).binding.getRoot().findViewById(R.id.notificationsRow).performClick();
        ShadowLooper.idleMainLooper();
        NotificationSettingsFragment page = (NotificationSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(NotificationSettingsFragment.TAG);
        assertTrue(page.binding.switchOption4.isChecked()); // previews are on by default
        page.binding.switchOption4.performClick();
        assertFalse(AccountSettings.getInstance(0).isPreviewEnabled());
        page.actionBar.backButtonImageView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isAdded());

        app.pause().stop(); // the user leaves the app
        peerSays(bob, me, "the secret plan");
        await("a notification", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !SettingsNotificationTest.notifications(activity).getAllNotifications().isEmpty();
        });
        Notification n = SettingsNotificationTest.notifications(activity).getAllNotifications().get(0);
        assertEquals(activity.getString(R.string.private_chat_encrypted), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
