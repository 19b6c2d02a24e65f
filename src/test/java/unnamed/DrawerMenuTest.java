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

/** The main screen's drawer lists its items; a tap on contacts opens the contacts, where the own contact opens the own profile and its username editor, one on the wallet opens the web wallet, unless restricted mode is on; and ten taps on its footer's version line open the connection chooser, unless restricted mode is on. */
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
        call("POST", "/contact.json", data(login("5552301", "Sam")).get("token").getAsString(), "mobile=5552301"); // the own number in the phone book
        MainActivity activity = start("5552301");
        assertEquals(1 + AppConfig.getInstance().drawerItems.size(), activity.roomList.getAdapter().getItemCount());
        int me = AccountSession.getInstance(0).getUserId();
        activity.drawerLayout.openDrawer(android.view.Gravity.START, false); // swiped open
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < activity.roomList.getChildCount(); i++)
            if (SocialStart.shows(activity.roomList.getChildAt(i), activity.getString(com.pelbenix.messenger.R.string.contacts))) tap(activity.roomList.getChildAt(i));
        await("the contacts show", () -> top(activity) instanceof ContactListFragment && top(activity).getView().isShown());
        ContactListFragment contacts = (ContactListFragment) top(activity);
        await("the own contact is listed", () -> contacts.getDisplayedContacts().stream().anyMatch(c -> c.getUserId() == me));
        // the own contact opens the own profile, whose username editor saves and closes
        int own = 0;
        while (contacts.getDisplayedContacts().get(own).getUserId() != me) own++;
        RecyclerView list = contacts.getView().findViewById(ViewIds.recyclerView);
        ShadowLooper.idleMainLooper();
        tap(list.findViewHolderForAdapterPosition(own).itemView.findViewById(ViewIds.rcl_rellayout));
        await("the own profile shows", () -> top(activity) instanceof ChatState && top(activity).getView().isShown());
        ChatState profile = (ChatState) top(activity);
        await("the profile's rows show", () -> profile.recyclerView.getChildCount() > 0);
        tap(Finger.dragTo(profile.recyclerView, profile.usernameRow)); // dragged up below the photo, and tapped
        ProfileEditFragment editor = (ProfileEditFragment) profile.getChildFragmentManager().findFragmentByTag("EditProfileInfoFragment");
        assertTrue(editor.getView().isShown());
        assertTrue(editor.getInputView().isShown());
        editor.getInputView().setText("samtrail");
        tap(editor.actionBar.createMenu().getChildAt(0)); // the done mark
        await("the editor closes on the server's answer", () -> profile.getChildFragmentManager().findFragmentByTag("EditProfileInfoFragment") == null);
        assertTrue("the own profile shows again", profile.recyclerView.isShown());
        assertTrue(ContactsController.getInstance(0).getCurrentUser().getUsername().endsWith("samtrail"));

        row(activity, com.pelbenix.messenger.R.string.wallet).performClick();
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        Intent web = app.getNextStartedActivity();
        assertNotNull(web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());

        // the tenth tap on the footer's version line opens the hidden connection chooser
        activity.drawerLayout.openDrawer(android.view.Gravity.START, false); // swiped open
        ShadowLooper.idleMainLooper();
        TextView version = versionLine(activity);
        assertTrue(version.isShown());
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // the editor's closed progress, if any
        for (int i = 0; i < 9; i++) version.performClick();
        assertEquals(before, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        version.performClick();
        com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog chooser = (com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertEquals(3, ((RecyclerView) chooser.customView).getAdapter().getItemCount()); // WebSocket, Mqtt, the server's choice
        chooser.dismiss();

        // in restricted mode the wallet row is dimmed and opens nothing
        AccountSettings.getInstance(0).settings.setAccountEnabled(true);
        activity.roomList.getAdapter().notifyDataSetChanged();
        android.view.View wallet = row(activity, com.pelbenix.messenger.R.string.wallet);
        while (app.getNextStartedActivity() != null) ;
        wallet.performClick();
        assertEquals(0.5f, ((android.widget.LinearLayout) wallet).getChildAt(1).getAlpha(), 0f);
        assertEquals(null, app.getNextStartedActivity());
        for (int i = 0; i < 10; i++) version.performClick(); // nor does the version line open the chooser
        assertEquals(chooser, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** The drawer footer's version line (a child of the footer itself; the update banner repeats its text deeper). */
    static TextView versionLine(MainActivity activity) {
        android.view.ViewGroup footer = (android.view.ViewGroup) activity.drawerContent.getChildAt(activity.drawerContent.getChildCount() - 1);
        for (int i = 0; i < footer.getChildCount(); i++)
            if (footer.getChildAt(i) instanceof TextView && ((TextView) footer.getChildAt(i)).getText().toString().endsWith("8.9.4.6")) return (TextView) footer.getChildAt(i);
        throw new AssertionError("no version line");
    }
}
