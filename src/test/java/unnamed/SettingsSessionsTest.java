/*
 * Exercises ending a session from the privacy settings, checked both on screen and at the server.
 * The test logs in, waits for the connection, opens the privacy page's sessions row and expects
 * exactly one listed session. It ends that session through the confirmation dialog, waits for the
 * list to empty, then asks the server for the account's sessions itself and expects only the
 * current one to remain.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The privacy settings list the account's other session, and ending it ends it at the server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.settingssessionstest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsSessionsTest extends SettingsAppStart {
    @Test
    public void otherSessionIsListedAndEnded() throws Exception {
        MainActivity activity = start("5552011"); // two logins: this device's session and an older one
        int me = AccountSession.getInstance(0).getUserId();
        await("connected", () -> ConnectionManager.getInstance(0).getStatusOf(me) == ConnectionState.CONNECTED);
        openSettings(activity).binding.privacyRow.performClick();
        ShadowLooper.idleMainLooper();
        MainSettingsFragment privacy = (MainSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(MainSettingsFragment.TAG);
        // performClick fires the listener even on a hidden view, so this check is what shows the
        // row is actually offered.
        assertEquals(android.view.View.VISIBLE, privacy.binding.rowEight.getVisibility());
        privacy.binding.rowEight.performClick();
        ShadowLooper.idleMainLooper();
        SessionsFragment sessions = (SessionsFragment) privacy.getChildFragmentManager().findFragmentByTag(SessionsFragment.class.getSimpleName());
        await("sessions load", () -> sessions.sessions != null);
        // The server holds two sessions, but only one is listed, so this device's own session is
        // left out.
        assertEquals(1, sessions.sessions.size());
        // Before a layout pass the list has no child views, so getChildAt(0) would return null.
        layOut(sessions.binding.contactsList, 1000, 2000);
        sessions.binding.contactsList.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).positiveListener.onClick(null, 0);
        await("the row goes", () -> sessions.sessions.isEmpty());
        // The server's own answer, with the list under "data", confirms the session was ended at
        // the server and not just removed from the screen.
        JSONArray left = new JSONObject(call("GET", "/user/sessions.json", AccountSession.getInstance(0).getAuthToken(), null)).getJSONArray("data");
        assertEquals(1, left.length());
        // The only session left is flagged current, so the ended one was the other.
        assertEquals(true, left.getJSONObject(0).getBoolean("current"));
    }
}
