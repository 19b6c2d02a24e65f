package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Issue 6: the sessions screen fetches the account's sessions from the server through the app's Volley client and shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.settingssessionstest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsSessionsTest extends SettingsAppStart {
    @Test
    public void sessionsScreenShowsTheAccountsSessions() throws Exception {
        MainActivity activity = start("5552004"); // logs the number in twice: two sessions, the app holds the second
        await("connected", () -> AppUtils.isConnected(0));
        openSettings(activity).binding.privacyRow.performClick();
        MainSettingsFragment privacy = (MainSettingsFragment) top(activity);
        privacy.binding.rowEight.performClick();
        ShadowLooper.idleMainLooper();
        SessionsFragment screen = (SessionsFragment) privacy.getChildFragmentManager().findFragmentByTag(SessionsFragment.class.getSimpleName());
        await("the sessions arrive", () -> screen.sessions != null);
        assertEquals(View.VISIBLE, screen.binding.headerLayout.getVisibility());
        assertTrue(screen.binding.toolbarBinding.titleView.getText().toString().startsWith("messenger")); // the current session's card
        assertEquals("the other session is listed", 1, screen.sessions.size());
    }
}
