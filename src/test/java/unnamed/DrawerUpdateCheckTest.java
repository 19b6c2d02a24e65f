package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The main screen's update check (/app_versions.json, as the drawer's footer asks it). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.drawerupdatechecktest") // a sandbox of its own, so ApiConfig loads after the server starts
public class DrawerUpdateCheckTest extends SettingsAppStart {

    /** A newer version on the server shows the update dialog and the drawer's banner; its update button opens the store page. */
    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        System.setProperty("messenger.server.app.version", "705");
        try {
            MainActivity activity = start("5552303", true); // the dialog shows only over a window that has the focus
            await("the update dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            assertEquals(android.view.View.GONE, DrawerMenuTest.versionLine(activity).getVisibility()); // the drawer's new-version banner stands in its place
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            dialog.findViewById(com.pelbenix.messenger.R.id.primaryButton).performClick();
            assertTrue(!dialog.isShowing());
            Intent store = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
        } finally {
            System.clearProperty("messenger.server.app.version");
        }
    }
}
