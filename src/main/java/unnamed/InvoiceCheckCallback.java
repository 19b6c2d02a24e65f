/*
 * Handles both outcomes of an ApiClient request that looks up an invoice, turning the server's
 * JSON into either a payment prompt or a toast. Both callbacks call dismissProgress before they
 * parse anything, so the spinner closes even when the body cannot be read. The payment dialog
 * gives PayInvoiceClickListener this callback and the reference to pay, and that listener takes
 * over once the user taps Pay.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.json.JSONObject;

/**
 * Answer to an invoice check: closes the progress dialog, then offers to pay the invoice the server
 * confirmed; a refused check shows the server's message.
 */
public final class InvoiceCheckCallback implements ApiClient.ResponseCallback {
    public final PaymentManager paymentManager;
    public final AlertDialog progressDialog;
    public final Context context;
    public final String invoiceId;

    public InvoiceCheckCallback(PaymentManager paymentManager, AlertDialog progressDialog, Context context, String invoiceId) {
        this.paymentManager = paymentManager;
        this.progressDialog = progressDialog;
        this.context = context;
        this.invoiceId = invoiceId;
    }

    @Override
    public void onSuccess(ApiResult result) {
        dismissProgress();
        try {
            // The success body goes through AppUtils.decodeResponse before parsing, while the
            // failure body is parsed as it arrives. If the "data" object is missing, getJSONObject
            // throws, the catch below logs it and no dialog appears.
            JSONObject data = new JSONObject(AppUtils.decodeResponse(result.message)).getJSONObject("data");
            AlertDialog dialog = new AlertDialog(context, 0);
            // optString uses the description only when "title" is absent, so a title that is
            // present but empty stays empty.
            dialog.title = data.optString("title", data.optString("description"));
            dialog.message = LocaleHelper.formatString(R.string.Pay_To_State, data.optString("amount"), data.optString("currency"));
            dialog.positiveText = LocaleHelper.getString(R.string.Pay);
            // When the server sends no "ref_code", the invoiceId given to the constructor is the
            // one paid.
            dialog.positiveListener = new PayInvoiceClickListener(this, context, data.optString("ref_code", invoiceId));
            dialog.negativeText = LocaleHelper.getString(R.string.String_Cancel);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiResult result) {
        dismissProgress();
        try {
            // A body that is not JSON throws here and is only logged, so no toast is shown.
            String message = new JSONObject(result.message).optString("message");
            if (!TextUtils.isEmpty(message))
                AppUtils.showToast(message, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
