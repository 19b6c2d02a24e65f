package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's drawer lists its items; a tap on contacts opens the contacts, one on the wallet opens the web wallet, unless restricted mode is on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.drawermenutest") // a sandbox of its own, so ApiConfig loads after the server starts
public class DrawerMenuTest extends SettingsAppStart {

    static android.view.View row(MainActivity activity, int textId) {
        RecyclerView list = activity.roomList;
        layOut(list, 600, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View v = list.getChildAt(i);
            if (v instanceof android.widget.LinearLayout && ((TextView) ((android.widget.LinearLayout) v).getChildAt(1)).getText().toString().equals(activity.getString(textId))) return v;
        }
        throw new AssertionError("no drawer row " + activity.getString(textId));
    }

    @Test
    public void drawerRowsOpenContactsAndWallet() throws Exception {
        MainActivity activity = start("5552301");
        assertEquals(1 + AppConfig.getInstance().drawerItems.size(), activity.roomList.getAdapter().getItemCount());
        row(activity, com.pelbenix.messenger.R.string.contacts).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DialogsFragment.TAG) != null
                || activity.getSupportFragmentManager().findFragmentByTag(ContactListFragment.class.getSimpleName()) != null);
        row(activity, com.pelbenix.messenger.R.string.wallet).performClick();
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        Intent web = app.getNextStartedActivity();
        assertNotNull(web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());

        // in restricted mode the wallet row is dimmed and opens nothing
        AccountSettings.getInstance(0).settings.setAccountEnabled(true);
        activity.roomList.getAdapter().notifyDataSetChanged();
        android.view.View wallet = row(activity, com.pelbenix.messenger.R.string.wallet);
        while (app.getNextStartedActivity() != null) ;
        wallet.performClick();
        assertEquals(0.5f, ((android.widget.LinearLayout) wallet).getChildAt(1).getAlpha(), 0f);
        assertEquals(null, app.getNextStartedActivity());
    }
}
