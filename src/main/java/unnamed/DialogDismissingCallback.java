/*
 * Handles the result of an API request that shows a dialog while it runs. On failure it dismisses
 * the dialog and shows the body's message field as a short toast. On success it decodes the body,
 * shows a success toast when the JSON code is 200, then dismisses the dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogDismissingCallback implements ApiClient.ResponseCallback {
    public final AlertDialog dialog;

    public DialogDismissingCallback(PaymentManager paymentManager, AlertDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onFailure(ApiResult responseBody) {

        try {
            // The null and isShowing checks let this run when no dialog was supplied or it is
            // already gone.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The failure body is parsed as is, with no decodeResponse step; a body that is not
            // JSON is logged and nothing is shown.
            JSONObject jsonObject = new JSONObject(responseBody.message);
            // A toast appears only when the key exists and is non-empty, so a body of
            // {"message":""} shows nothing.
            if (jsonObject.has("message") &&
                    !TextUtils.isEmpty(jsonObject.getString("message"))) {
                String message = jsonObject.getString("message");
                AppUtils.showToast(message, Toast.LENGTH_SHORT);
            }

        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ApiResult responseBody) {

        // Any decoding or parsing exception is ignored, and the dialog is still dismissed because
        // that code sits after the try.
        try {
            String json = AppUtils.decodeResponse(responseBody.message);
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                AppUtils.showToastRes(R.string.transaction_success);
            }
        } catch (Exception ignore) {
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
