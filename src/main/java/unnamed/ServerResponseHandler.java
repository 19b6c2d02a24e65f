/*
 * Handles the server reply to a password settings request and closes the page's progress dialog
 * first in both outcomes. A success reply is scanned for error text, and any text found is shown
 * through the page's error dialog. A failure reply opens a non-cancelable alert that names the
 * email from the reply and hands dismissal to DismissListener.
 */
package unnamed;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerResponseHandler implements HttpRequest.ResponseCallback {
    public final PasswordSettingsPage fragment;

    public ServerResponseHandler(PasswordSettingsPage loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // unnamed.HttpRequest.ResponseCallback
    public void onSuccess(ApiResult response2) {
        PasswordSettingsPage.dismissProgressDialog(this.fragment);
        String errorMessage = null;
        try {
            JSONObject jSONObject = new JSONObject(response2.message);
            // The top-level message string is the fallback text; any lists found under data
            // replace it below.
            if (jSONObject.has("message") && !jSONObject.isNull("message")) {
                errorMessage = jSONObject.getString("message");
            }
            if (jSONObject.has("data") && !jSONObject.isNull("data")) {
                ArrayList arrayList = new ArrayList();
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                Iterator<String> keys = jSONObject2.keys();
                // Each key under data should hold an array of strings. A value that is not an
                // array throws and is skipped by the inner catch, so the other keys still count.
                while (keys.hasNext()) {
                    String next = keys.next();
                    try {
                        JSONArray jSONArray = jSONObject2.getJSONArray(next);
                        if (jSONArray != null) {
                            for (int i = 0; i < jSONArray.length(); i++) {
                                arrayList.add(jSONArray.getString(i));
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
                if (arrayList.size() > 0) {
                    // For example, data holding password: ["Too short", "Needs a digit"] gives
                    // those two lines joined by a newline, which replaces message.
                    errorMessage = TextUtils.join("\n", arrayList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A reply that is not JSON, or that has neither field, leaves the text null, so no dialog
        // appears.
        if (!TextUtils.isEmpty(errorMessage)) {
            this.fragment.showErrorDialog(errorMessage);
        }
    }

    @Override // unnamed.HttpRequest.ResponseCallback
    public void onFailure(ApiResult response2) {
        PasswordSettingsPage.dismissProgressDialog(this.fragment);
        // Defaults to an empty string, so the dialog still shows when the reply lacks data.email
        // or cannot be parsed.
        String email = "";
        try {
            JSONObject jSONObject = new JSONObject(response2.message);
            if (jSONObject.has("data") && !jSONObject.isNull("data")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                if (jSONObject2.has("email") && !jSONObject2.isNull("email")) {
                    email = jSONObject2.getString("email");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCompatActivity c = this.fragment.getParentActivity();
        AlertDialog alertDialog = new AlertDialog(c, 0);
        // The alert can be closed only through its button, which has no listener of its own. The
        // dismiss listener then receives this handler and the email.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.message = LocaleHelper.formatString(2131820723, email);
        alertDialog.positiveText = LocaleHelper.getString(2131821776);
        alertDialog.positiveListener = null;
        alertDialog.setOnDismissListener(new DismissListener(this, email));
        alertDialog.show();
    }
}
