package unnamed;

import android.content.DialogInterface;

/** The confirm button of the password page's "turn the password off" question: removes the password. */
public final class SettingsDismissListener implements DialogInterface.OnClickListener {
    public final PasswordSettingsPage owner;

    public SettingsDismissListener(PasswordSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.sendPasswordRequest(true);
    }
}
