package unnamed;

import android.view.View;

/** Opens the ringtone picker for the popup sound, preselecting the stored one; the pick returns under request 202. */
public final class PopupSoundClickListener implements View.OnClickListener {
    public final NotificationSettingsFragment owner;

    public PopupSoundClickListener(NotificationSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NotificationSettingsFragment.openRingtonePicker(owner, 202, AccountSettings.getInstance(BaseFragment.accountId).getAccountName());
    }
}
