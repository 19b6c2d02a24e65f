/*
 * Dialog click handler that ignores which button was pressed. It posts a ProgressEvent for the
 * account of the payment holder's owner through SmsApp.postEventIfActive.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.app.SmsApp;

public final class ConfirmClickListener6 implements DialogInterface.OnClickListener {
    public final PaymentHolder holder;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SmsApp.postEventIfActive(this.holder.owner.accountId, new ProgressEvent());
    }

    public ConfirmClickListener6(PaymentHolder paymentHolder) {
        this.holder = paymentHolder;
    }
}
