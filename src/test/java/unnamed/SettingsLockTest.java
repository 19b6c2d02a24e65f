/*
 * Drives the app lock end to end. It turns the lock on from the privacy settings, sees a two-digit
 * PIN refused and a four-digit one stored, then stops and resumes the activity so the lock dialog
 * appears over hidden content. typePin taps keys on the dialog's own keypad. A wrong PIN keeps the
 * dialog and LayoutHelper.locked up, and a recreate with the lock up brings it back. The right PIN
 * then dismisses the dialog and shows the content again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** An app-lock PIN set in the settings is asked on resume; a wrong one is refused; the lock stays up when the device turns. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.settingslocktest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsLockTest extends SettingsAppStart {
    /** Taps the digits on the lock screen's own keypad. */
    static void typePin(LockScreenDialogFragment lock, String pin) {
        RecyclerView pad = lock.binding.pinLockView;
        // The keypad is measured and laid out first, because a RecyclerView that has had no layout
        // pass has no child views to click.
        layOut(pad, 1000, 2000);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                View key = pad.getChildAt(i);
                // Keys are matched by their text, so a digit with no matching key clicks nothing,
                // and a repeated digit clicks the same key again.
                if (key instanceof android.widget.TextView && ((android.widget.TextView) key).getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
        // The main looper runs so the dialog handles the typed PIN before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appLockPinIsAskedOnResumeAndAWrongOneRefused() throws Exception {
        MainActivity activity = start("5552003");
        openSettings(activity).binding.privacyRow.performClick();
        ShadowLooper.idleMainLooper();
        MainSettingsFragment privacy = (MainSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(MainSettingsFragment.TAG);
        privacy.binding.rowTen.performClick();
        ShadowLooper.idleMainLooper();
        SettingsFragment2 lockSettings = (SettingsFragment2) privacy.getChildFragmentManager().findFragmentById(com.pelbenix.messenger.R.id.items_container);
        lockSettings.binding.switch1.setChecked(true);
        ShadowLooper.idleMainLooper();
        // Turning the switch on swaps the passcode form into the same container, so the fragment
        // is looked up again rather than reusing lockSettings.
        ConfigFragment passcode = (ConfigFragment) privacy.getChildFragmentManager().findFragmentById(com.pelbenix.messenger.R.id.items_container);
        passcode.binding.pinInput.setText("24");
        passcode.actionBar.actionBarMenuOnItemClick.onItemClick(1); // too short: the form shakes and stays
        ShadowLooper.idleMainLooper();
        // isGlobalReady stays false after the two-digit entry, showing that no PIN was stored.
        assertFalse(AccountSettings.isGlobalReady());
        passcode.binding.pinInput.setText("2468");
        passcode.actionBar.actionBarMenuOnItemClick.onItemClick(1); // the confirm mark
        ShadowLooper.idleMainLooper();
        assertTrue(AccountSettings.isGlobalReady());

        app.pause().stop().restart().start().resume(); // the user leaves the app and comes back
        ShadowLooper.idleMainLooper();
        // The lock dialog sits in the platform fragment manager, not the support one, under its
        // simple class name.
        LockScreenDialogFragment lock = (LockScreenDialogFragment) activity.getFragmentManager().findFragmentByTag(LockScreenDialogFragment.class.getSimpleName());
        assertTrue(lock != null && lock.getDialog().isShowing());
        // The content layout stays hidden while the lock is shown.
        assertNotEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        typePin(lock, "1357");
        assertTrue("a wrong PIN leaves the lock up", lock.getDialog() != null && lock.getDialog().isShowing() && LayoutHelper.locked);
        app.recreate(); // the device turns while the lock is up
        ShadowLooper.idleMainLooper();
        // recreate builds a new activity, so the activity and the lock dialog are fetched again;
        // the old references belong to the destroyed instance.
        activity = app.get();
        lock = (LockScreenDialogFragment) activity.getFragmentManager().findFragmentByTag(LockScreenDialogFragment.class.getSimpleName());
        assertTrue("the lock is still up after the turn", lock != null && lock.getDialog().isShowing() && LayoutHelper.locked);
        typePin(lock, "2468");
        assertFalse(LayoutHelper.locked);
        // The dialog may already be gone or just hidden, so either state counts as dismissed.
        assertTrue(lock.getDialog() == null || !lock.getDialog().isShowing());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
    }
}
