package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** On a settings page the app opens, a radio option's checked state, the action bar's done item and its back button reach their listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.settingsprivacypolicytest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsPrivacyPolicyTest extends SettingsAppStart {

    @Test
    public void aPickedOptionIsSavedByTheDoneItemAndBackClosesThePage() throws Exception {
        MainActivity activity = start("5552041");
        openSettings(activity).binding.privacyRow.performClick();
        ShadowLooper.idleMainLooper();
        MainSettingsFragment privacy = (MainSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(MainSettingsFragment.TAG);
        privacy.binding.rowFive.performClick();
        ShadowLooper.idleMainLooper();
        PrivacySettingsFragment page = (PrivacySettingsFragment) privacy.getChildFragmentManager().findFragmentById(R.id.items_container);
        assertTrue(page.binding.item2.isChecked());
        assertEquals(View.GONE, page.actionBarMenu.getVisibility());

        page.binding.item1.performClick();
        assertTrue(page.binding.item1.isChecked());
        assertFalse("the other options are unchecked by the listener", page.binding.item2.isChecked());
        assertEquals(View.VISIBLE, page.actionBarMenu.getVisibility());
        page.actionBarMenu.getChildAt(0).performClick(); // the done mark
        assertEquals(1, AccountSettings.getInstance(0).getDisplayFlag());

        page.actionBar.backButtonImageView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isAdded());
    }
}
