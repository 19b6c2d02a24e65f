/*
 * Saves the toggle's state into the current account's settings at once. Turning it on then syncs
 * contacts if read-contacts permission is held; otherwise it shows the first caption and asks for
 * that permission with request code 1.
 */
package unnamed;

import android.Manifest;
import android.view.View;

public final class ToggleSwitchClickListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public ToggleSwitchClickListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainSettingsFragment fragment = this.fragment;
        boolean checked = fragment.binding.toggleSwitch.isChecked();
        AccountSettings accountSettings = AccountSettings.getInstance(BaseFragment.accountId);
        accountSettings.settings.setCompactFlag(checked);
        accountSettings.saveSettings();
        // Turning it off only saves the setting; no caption changes.
        if (!checked) {
            return;
        }
        if (CallPermissionManager.getInstance().hasContactsPermission()) {
            fragment.binding.captionOne.setVisibility(View.GONE);
            ContactsController.getInstance(BaseFragment.accountId).syncContacts();
        } else {
            fragment.binding.captionOne.setVisibility(View.VISIBLE);
            fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }
}
