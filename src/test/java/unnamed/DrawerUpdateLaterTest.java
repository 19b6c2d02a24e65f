package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The update dialog's "later" (a JVM of its own, as the app offers the dialog once a start) closes it and opens nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.drawerupdatelatertest") // a sandbox of its own, so ApiConfig loads after the server starts
public class DrawerUpdateLaterTest extends SettingsAppStart {
    @Test
    public void laterLeavesTheUpdate() throws Exception {
        System.setProperty("messenger.server.app.version", "705");
        try {
            start("5552304", true); // the dialog shows only over a window that has the focus
            await("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            WebRtcCallTest.tap(dialog.findViewById(com.pelbenix.messenger.R.id.footerView), "Later");
            assertFalse(dialog.isShowing());
            assertNull(Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            System.clearProperty("messenger.server.app.version");
        }
    }
}
