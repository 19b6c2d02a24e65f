package unnamed;

import android.content.DialogInterface;

/**
 * Cancel on a bot payment dialog: closes it, nothing is paid.
 */
public final class PaymentCancelListener implements DialogInterface.OnClickListener {
    public final MessageAdapter.InlineButtonHandler handler;

    public PaymentCancelListener(MessageAdapter.InlineButtonHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
