/*
 * Click handler for the contacts switch. It syncs contacts for the fragment's account when
 * READ_CONTACTS is granted, and otherwise asks for it.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class SyncSwitchClickListener implements View.OnClickListener {
    public final DialogsFragment fragment;

    public SyncSwitchClickListener(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(fragment.mainActivity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ContactsController.getInstance(DialogsFragment.accountId).syncContacts();
        } else {
            // Without the permission the switch is turned back off; request code 1 is what the
            // permission result will carry.
            fragment.contactsSwitch.setChecked(false);
            fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }
}
