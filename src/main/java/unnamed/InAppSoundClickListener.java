package unnamed;

import android.view.View;

/** Opens the ringtone picker for the in-app sound, preselecting the stored one; the pick returns under request 201. */
public final class InAppSoundClickListener implements View.OnClickListener {
    public final NotificationSettingsFragment owner;

    public InAppSoundClickListener(NotificationSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NotificationSettingsFragment.openRingtonePicker(owner, 201, AccountSettings.getInstance(BaseFragment.accountId).getRingtone());
    }
}
