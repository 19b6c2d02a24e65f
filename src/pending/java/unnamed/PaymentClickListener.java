package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.HashMap;

import unnamed.PaymentController.PaymentHolder;

public final class PaymentClickListener implements DialogInterface.OnClickListener {
    public final PaymentHolder holder;
    public final PaymentItem item;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PaymentController controller = this.holder.controller;
        String ed = this.item.ed;
        long messageId = this.item.messageId;
        // Without a connection no request is built or sent; only a toast is shown.
        if (CommonUtils.isConnected(controller.account)) {
            HashMap params = new HashMap<>();
            params.put("ed", ed);
            params.put("platform", "android");
            // Hand-built JSON; messageId is a long, so it goes in unquoted as a number.
            params.put("extra_params", "{\"message_id\":" + messageId + "}");
            // The loading dialog is shown before sending and passed to PayResponseListener, which
            // receives the response.
            AlertDialog dialog = CommonUtils.createLoadingDialog(controller.context, 2131821153);
            dialog.show();
            // The URL is ApiConfig.baseUrl followed by "/payment/pay.json".
            new ApiRequest(controller.account).send(StringConcat.concat(new StringBuilder(), ApiConfig.baseUrl, "/payment/pay.json"), 1, params, new PayResponseListener(controller, dialog));
        } else {
            CommonUtils.showToast(controller.context.getString(2131821743), 0);
        }
    }

    public PaymentClickListener(PaymentHolder holder, PaymentItem item) {
        this.holder = holder;
        this.item = item;
    }
}
