/*
 * Starts a payment for the product tied to a message when a dialog button is pressed, whichever
 * button it is. If the account is connected, it shows a progress dialog and sends the product id,
 * platform and message id to the payment endpoint. Otherwise it only shows a toast.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.HashMap;


public final class PaymentClickListener implements DialogInterface.OnClickListener {
    public final MessageAdapter holder;
    public final PaymentItem item;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MessageAdapter controller = this.holder;
        String ed = this.item.productId;
        long messageId = this.item.messageId;
        if (AppUtils.isConnected(controller.accountId)) {
            HashMap params = new HashMap<>();
            params.put("ed", ed);
            params.put("platform", "android");
            // The value is JSON built by concatenation, so message id 42 gives {"message_id":42}.
            params.put("extra_params", "{\"message_id\":" + messageId + "}");
            AlertDialog dialog = AppUtils.createProgressDialog(controller.context, 2131821153);
            dialog.show();
            // The callback is given the progress dialog as well.
            new ApiClient(controller.accountId).send(StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl, "/payment/pay.json"), 1, params, new DialogDismissingCallback(PaymentManager.getInstance(controller.accountId), dialog));
        } else {
            AppUtils.showToast(controller.context.getString(2131821743), 0);
        }
    }

    public PaymentClickListener(MessageAdapter holder, PaymentItem item) {
        this.holder = holder;
        this.item = item;
    }
}
