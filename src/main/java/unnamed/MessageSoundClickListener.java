package unnamed;

import android.view.View;

/** Opens the ringtone picker for the message sound, preselecting the stored one; the pick returns under request 200. */
public final class MessageSoundClickListener implements View.OnClickListener {
    public final NotificationSettingsFragment owner;

    public MessageSoundClickListener(NotificationSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NotificationSettingsFragment.openRingtonePicker(owner, 200, AccountSettings.getInstance(BaseFragment.accountId).getDisplayName());
    }
}
