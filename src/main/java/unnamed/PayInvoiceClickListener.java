/*
 * Dialog click listener that, when the account is online, shows a progress dialog and sends the
 * captured reference code to the payInvoice endpoint; offline it shows a message. The which
 * argument is ignored, so any button using this listener starts the payment.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.HashMap;

public final class PayInvoiceClickListener implements DialogInterface.OnClickListener {
    public final InvoiceCheckCallback owner;
    public final Context context;
    public final String refCode;

    public PayInvoiceClickListener(InvoiceCheckCallback owner, Context context, String refCode) {
        this.owner = owner;
        this.context = context;
        this.refCode = refCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        InvoiceCheckCallback owner = this.owner;
        Context context = this.context;
        String refCode = this.refCode;
        PaymentManager manager = owner.paymentManager;
        // Connectivity is checked for the payment manager's account; when offline no dialog or
        // request is created.
        if (AppUtils.isConnected(manager.accountId)) {
            HashMap params = StringHelpers.singletonMap("ref_code", refCode);
            // The progress dialog goes with the manager into DialogDismissingCallback, which
            // receives the response.
            AlertDialog dialog = AppUtils.createProgressDialog(context, 2131821153);
            dialog.show();
            // The URL is ApiConfig.baseUrl plus /payment/payInvoice.json, with ref_code as the
            // only parameter.
            new ApiClient(manager.accountId).send(
                    StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl, "/payment/payInvoice.json"),
                    1, params, new DialogDismissingCallback(manager, dialog));
        } else {
            AppUtils.showMessage(2131821743);
        }
    }
}
