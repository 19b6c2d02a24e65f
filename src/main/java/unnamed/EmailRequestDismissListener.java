package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.app.SmsApp;

/** After the password with its recovery e-mail is set: closes the page, and the page below reloads the account. */
public final class EmailRequestDismissListener implements DialogInterface.OnDismissListener {
    public final PasswordSettingsPage page;

    public EmailRequestDismissListener(PasswordSettingsPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        page.finishFragment();
        SmsApp.postEventIfActive(page.currentAccount, new AccountChangedEvent());
    }
}
