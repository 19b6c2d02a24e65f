package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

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

/** Issue 16: all notifications switched off on the notification settings page; the next message's notification is not shown (its channel is blocked), and after switching on again it is. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat list shows rows of precomputed text, which needs real text measurement
@Config(instrumentedPackages = "unnamed.settingsnotificationalltest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsNotificationAllTest extends SettingsAppStart {

    /** Android shows a posted notification only if its channel is not blocked (importance NONE); Robolectric records it either way. */
    static boolean shown(MainActivity activity, Notification n) {
        NotificationChannel c = activity.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId());
        return c != null && c.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /** Opens the notification settings page, taps the all-notifications switch, and leaves the page, which rebuilds the channels. */
    static void toggleAll(MainActivity activity, boolean expectedAfter) throws InterruptedException {
        ((MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.TAG)).binding.getRoot().findViewById(R.id.notificationsRow).performClick();
        ShadowLooper.idleMainLooper();
        NotificationSettingsFragment page = (NotificationSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(NotificationSettingsFragment.TAG);
        assertTrue(page.binding.switchOption6.isChecked() != expectedAfter);
        page.binding.switchOption6.performClick();
        assertTrue(AccountSettings.getInstance(0).isShowNameEnabled() == expectedAfter);
        page.actionBar.backButtonImageView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isAdded());
        await("the private channel rebuilt", () -> {
            NotificationChannel c = activity.getSystemService(NotificationManager.class).getNotificationChannel(AccountPreferences.getInstance(0).getPrivateChatId());
            return c != null && (c.getImportance() != NotificationManager.IMPORTANCE_NONE) == expectedAfter;
        });
    }

    @Test
    public void allOffHidesTheNextMessageAndOnShowsItAgain() throws Exception {
        JSONObject bob = peer("5552071", new LinkedBlockingQueue<>());
        MainActivity activity = start("5552070");
        int me = AccountSession.getInstance(0).getUserId();
        await("connected", () -> ConnectionManager.getInstance(0).getStatusOf(me) == ConnectionState.CONNECTED);
        openSettings(activity);

        toggleAll(activity, false);
        app.pause().stop(); // the user leaves the app
        peerSays(bob, me, "first");
        await("a notification posted", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !SettingsNotificationTest.notifications(activity).getAllNotifications().isEmpty();
        });
        for (Notification n : SettingsNotificationTest.notifications(activity).getAllNotifications()) assertFalse(shown(activity, n));

        app.start().resume();
        toggleAll(activity, true);
        app.pause().stop();
        peerSays(bob, me, "second");
        await("a shown notification", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return SettingsNotificationTest.notifications(activity).getAllNotifications().stream().anyMatch(n -> shown(activity, n));
        });
    }
}
