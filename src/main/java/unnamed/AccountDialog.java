package unnamed;

import android.content.Context;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * An alert about one account. Its confirm button (AccountDialogOkListener) tells the account's
 * listeners that the account changed, then closes it.
 */
public class AccountDialog extends AlertDialog {
    public final int account;

    public AccountDialog(Context context, int account) {
        super(context, 0);
        this.account = account;
    }

    /** Dismisses the alert, whether it was confirmed or not. */
    public void close(boolean confirmed) {
        dismiss();
    }

    public class ConfirmListener {
        public final AccountDialog outer = AccountDialog.this;
    }
}
