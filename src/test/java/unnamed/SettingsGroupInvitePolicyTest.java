package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** "nobody may add me to groups" chosen in the privacy settings reaches the server, and another user's new group then leaves me out. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.settingsgroupinvitepolicytest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsGroupInvitePolicyTest extends SettingsAppStart {

    @Test
    public void nobodyPolicyIsSentAndKeepsMeOutOfOthersGroups() throws Exception {
        MainActivity activity = start("5552080");
        int me = AccountSession.getInstance(0).getUserId();
        JsonObject bob = data(login("5552081", "Bob"));
        openSettings(activity).binding.privacyRow.performClick();
        ShadowLooper.idleMainLooper();
        MainSettingsFragment privacy = (MainSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(MainSettingsFragment.TAG);
        privacy.binding.rowNine.performClick();
        ShadowLooper.idleMainLooper();
        PrivacySettingsFragment page = (PrivacySettingsFragment) privacy.getChildFragmentManager().findFragmentById(R.id.items_container);
        page.binding.item3.performClick(); // nobody
        page.actionBarMenu.getChildAt(0).performClick(); // the done mark
        await("the server accepts and the page closes", () -> !page.isAdded());
        assertEquals(2, AccountSettings.getInstance(0).getLineSpacing());

        String group = call("POST", "/group.json", bob.get("token").getAsString(), "name=Team&users=[" + me + "]");
        assertEquals("only Bob is in his group", 1, data(group).get("member_count").getAsInt());
    }
}
