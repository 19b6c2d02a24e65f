/*
 * Checks that choices on the notification settings page reach the system notification channels. It
 * sets group chats to high priority with a short vibration, turns service chats off, leaves the
 * page, and awaits each channel's importance and vibration pattern. It then reopens the page,
 * changes only the vibration to long, and awaits the group channel carrying the long pattern.
 * Channels are found by the group and service chat ids that AccountPreferences holds.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.Spinner;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The notification page's group priority and vibration and its service switch reach the channels the notifications are posted on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.settingsnotificationswitchestest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsNotificationSwitchesTest extends SettingsAppStart {

    @Test
    public void prioritiesVibrationAndServiceSwitchShapeTheChannels() throws Exception {
        MainActivity activity = start("5552070");
        int me = AccountSession.getInstance(0).getUserId();
        await("connected", () -> ConnectionManager.getInstance(0).getStatusOf(me) == ConnectionState.CONNECTED);
        openSettings(activity).binding.getRoot().findViewById(R.id.notificationsRow).performClick();
        ShadowLooper.idleMainLooper();
        NotificationSettingsFragment page = (NotificationSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(NotificationSettingsFragment.TAG);
        page.binding.switchOption9.performClick(); // group chats: high priority
        Spinner vibration = page.binding.spinnerOption2; // group chats' vibration: short
        // The spinner's listener is called directly with position and id 1, as a user's pick would
        // call it. The view argument is null, so this works only while the listener ignores the
        // view.
        vibration.getOnItemSelectedListener().onItemSelected(vibration, null, 1, 1);
        page.binding.switchOption15.performClick(); // service chats: off
        page.actionBar.backButtonImageView.performClick();
        // The channels are checked after the back press, and through await, so they may be created
        // or replaced some time after the page closes.
        ShadowLooper.idleMainLooper();

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        AccountPreferences prefs = AccountPreferences.getInstance(0);
        await("the group channel is high", () -> {
            NotificationChannel c = nm.getNotificationChannel(prefs.getGroupChatId());
            return c != null && c.getImportance() == NotificationManager.IMPORTANCE_HIGH;
        });
        // assertArrayEquals compares the long[] patterns element by element, not by reference.
        assertArrayEquals(AppConstant.patternShort, nm.getNotificationChannel(prefs.getGroupChatId()).getVibrationPattern());
        await("the service channel is off", () -> {
            NotificationChannel c = nm.getNotificationChannel(prefs.getServiceChatId());
            // IMPORTANCE_NONE is the platform's blocked level, so notifications on the service
            // channel are not shown.
            return c != null && c.getImportance() == NotificationManager.IMPORTANCE_NONE;
        });

        // A later change of the vibration alone (short to long) replaces the group channel too.
        openSettings(activity).binding.getRoot().findViewById(R.id.notificationsRow).performClick();
        ShadowLooper.idleMainLooper();
        page = (NotificationSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(NotificationSettingsFragment.TAG);
        vibration = page.binding.spinnerOption2; // group chats' vibration: long
        // Position and id 2 select the long pattern, and only the vibration changes this time.
        vibration.getOnItemSelectedListener().onItemSelected(vibration, null, 2, 2);
        page.actionBar.backButtonImageView.performClick();
        ShadowLooper.idleMainLooper();
        await("the group channel vibrates long", () -> {
            NotificationChannel c = nm.getNotificationChannel(prefs.getGroupChatId());
            // Arrays.equals is false while the pattern is null or still the short one, so the
            // await keeps polling until the replaced channel has the long pattern.
            return c != null && Arrays.equals(AppConstant.patternLong, c.getVibrationPattern());
        });
    }
}
