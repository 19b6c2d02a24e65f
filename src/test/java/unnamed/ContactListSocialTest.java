package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The contacts screen lists the server's contacts, and a number added to the address book becomes a listed contact once synced. */
@Config(instrumentedPackages = "unnamed.contactlistsocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class ContactListSocialTest extends SocialStart {
    /** The device's address book: one contact per added number (lookup key, number, name). */
    public static class AddressBook extends ContentProvider {
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            boolean names = uri.equals(ContactsContract.Data.CONTENT_URI);
            for (String[] r : rows) c.addRow(names ? new Object[]{r[0], r[2], "", null} : new Object[]{r[0], r[1], r[2]});
            return c;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static List<String> listed(ContactListFragment f) {
        List<String> names = new ArrayList<>();
        for (UserContact c : f.getDisplayedContacts()) names.add(c.getNickname());
        return names;
    }

    @Test
    public void serverContactsAreListedAndAnAddedNumberJoinsThem() throws Exception {
        String replyA = login("15550301", "Ann");
        login("15550302", "Bob");
        login("15550303", "Cy");
        call("POST", "/contact.json", data(replyA).get("token").getAsString(), "mobile=15550302");
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity activity = start(replyA);

        // opened as the drawer's contacts item opens it
        ContactListFragment contacts = new ContactListFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_OPENED_FROM_DRAWER", true);
        contacts.setArguments(args);
        activity.addFragment(android.R.id.content, contacts, ContactListFragment.class.getSimpleName());
        await("the server's contact is listed", () -> listed(contacts).contains("Bob"));

        // Cy's number goes into the address book and the contacts sync is switched on in the privacy settings
        AddressBook.rows.add(new String[]{"k1", "+15550303", "Cy Phone"});
        activity.addFragment(android.R.id.content, new MainSettingsFragment(), MainSettingsFragment.TAG);
        ShadowLooper.idleMainLooper();
        MainSettingsFragment settings = (MainSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(MainSettingsFragment.TAG);
        settings.binding.toggleSwitch.performClick();
        await("the added number is a listed contact", () -> listed(contacts).contains("Cy"));
    }
}
