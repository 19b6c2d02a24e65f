package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.app.SmsApp;

/** After the password is changed: closes the page, and the page below reloads the account. */
public final class PasswordChangedDismissListener implements DialogInterface.OnDismissListener {
    public final PasswordSettingsPage page;

    public PasswordChangedDismissListener(PasswordSettingsPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        page.finishFragment();
        SmsApp.postEventIfActive(page.currentAccount, new AccountChangedEvent());
    }
}
