package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.app.SmsApp;

/** After the recovery code reset the password: closes the page, and the page below reloads the account. */
public final class RecoveryCodeDialogListener implements DialogInterface.OnClickListener {
    public final PasswordSettingsPage page;

    public RecoveryCodeDialogListener(PasswordSettingsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.finishFragment();
        SmsApp.postEventIfActive(page.currentAccount, new AccountChangedEvent());
    }
}
