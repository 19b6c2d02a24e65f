/*
 * The confirm handler of an AccountDialog: it posts an AccountChangedEvent for the dialog's
 * account and then closes the dialog with close(true). It reaches the dialog through the
 * ConfirmListener holder and ignores the DialogInterface and button arguments it is given.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.app.SmsApp;

public final class AccountDialogOkListener implements DialogInterface.OnClickListener {

    public final AccountDialog.ConfirmListener dialogHolder;

    @Override
    public final void onClick(DialogInterface _dialog, int _which) {

        AccountDialog.ConfirmListener dialogHolder = this.dialogHolder;
        // The event is posted before close(true) runs.
        SmsApp.postEventIfActive(dialogHolder.outer.account,
                new AccountChangedEvent());
        dialogHolder.outer.close(true);
    }

    public AccountDialogOkListener(AccountDialog.ConfirmListener dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

}
