/*
 * Handles the reply to a payment request while a progress dialog is showing. On success it
 * dismisses the dialog, posts a ProgressEvent and opens the wallet page when the reply's code is
 * 1000. On failure it decrypts the message, shows an invalid-phone toast for code 200, then
 * dismisses the dialog.
 */
package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandlerDialog implements HttpRequest
        .ResponseCallback {

    public final PaymentFragment fragment;
    public final AlertDialog dialog;

    public ResponseHandlerDialog(PaymentFragment fragment, AlertDialog progress) {
        this.fragment = fragment;
        dialog = progress;
    }

    @Override
    public void onSuccess(ApiResult response) {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            int accountId = fragment.accountId;
            SmsApp.postEventIfActive(accountId, new ProgressEvent());

            // Parsing comes after the dismissal and the event, so a malformed body still closes
            // the dialog and only logs the JSONException.
            JSONObject json = new JSONObject(response.message);
            // For example, {"code":1000} opens the page; a missing or different code does nothing
            // more.
            if (json.has("code") && json.getInt("code") == 1000) {
                AppUtils.openUrl("https://wallet.example/");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiResult response) {
        // Any decryption or parse error is swallowed, and the dismissal below runs either way.
        try {
            String json = AppUtils.decryptText(response.message);
            JSONObject object = new JSONObject(json);
            if (object.has("code") && object.getInt("code") == 200) {
                AppUtils.showToast(R.string.error_invalid_phone_number);
            }
        } catch (Exception e) {
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
