/*
 * Handles the server reply to the forgotten-password request made from the login screen's two-step
 * verification slides. On failure it reads a message and code from the JSON body and, for code
 * 301, sends the user back to the first slide with the saved phone number and code. It shows the
 * message as a toast and turns off the current slide's loading state. On success it reads
 * data.email and shows a dialog whose confirm listener carries that email and the phone number. It
 * then stops loading and dismisses the activity's progress dialog. Both paths read the activity's
 * slide array and current index, and success also clears its progress dialog field.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelbenix.messenger.activity.RegisterActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.components.SlideView;

import java.net.UnknownHostException;

import org.json.JSONObject;

public class LoginCallback implements ApiClient.ResponseCallback {
    public final RegisterActivity.LoginActivity loginActivity;
    public final String phoneNumber;

    public LoginCallback(RegisterActivity.LoginActivity loginActivity, String phoneNumber) {
        this.loginActivity = loginActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onFailure(ApiResult apiResult) {
        // Stays empty unless the failure carries an exception; it only feeds the diagnostic text
        // built below.
        String exceptionMessage = "";
        ((RegisterActivity.LoginActivity.TwoStepVerificationFragment) this.loginActivity.slides[this.loginActivity.currentSlide]).submitting = false;
        String string;
        String errorMessage = "";
        int errorCode = 0;
        try {
            // A body that is not JSON, or has wrong types, is caught below and leaves errorMessage
            // empty and errorCode 0, so no code-specific branch runs.
            JSONObject jSONObject = new JSONObject(apiResult.message);
            if (!jSONObject.has("message") || jSONObject.isNull("message")) {
                string = "";
            } else {
                string = jSONObject.getString("message");
            }
            errorMessage = string;
            errorCode = jSONObject.has("code") ? jSONObject.getInt("code") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A lookup failure is checked before the server code, so a network error never triggers
        // the 301 redirect even if the body also held that code.
        if (apiResult.exception != null && apiResult.exception.getCause() instanceof UnknownHostException) {
            StringBuilder builder = StringHelpers.newBuilderString("requestForgotPassword.json ->");
            builder.append(apiResult.code);
            builder.append(" -> ");
            Exception exception = apiResult.exception;
            if (exception != null) {
                exceptionMessage = exception.getMessage();
            }
            builder.append(exceptionMessage);
            new Exception(builder.toString());
            Object obj = AppUtils.lock;
        } else if (errorCode == 301) {
            // Code 301: go back to the first slide with the saved phone number and code
            this.loginActivity.slides[this.loginActivity.currentSlide].onHide();
            Bundle bundle = new Bundle();
            // Only non-empty saved values go into the bundle, and both are read before
            // clearLoginPrefs runs, so whatever that call clears, the values already copied
            // survive.
            if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_NUMBER", ""))) {
                bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_NUMBER", ""));
            }
            if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_CODE", ""))) {
                bundle.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
            }
            this.loginActivity.registerActivity.clearLoginPrefs();
            // Switching to slide 0 changes currentSlide, which is why the slide is looked up again
            // further down instead of reusing the earlier one.
            this.loginActivity.switchToSlide(0, true, bundle, true);
        }
        // Runs on every failure path, including an empty message when the body could not be
        // parsed.
        AppUtils.showToast(errorMessage, 0);
        // Only the two verification slide types have a loading state to reset; any other slide is
        // left as is.
        SlideView slideView = this.loginActivity.slides[this.loginActivity.currentSlide];
        if (slideView instanceof RegisterActivity.LoginActivity.TwoStepVerificationFragment) {
            ((RegisterActivity.LoginActivity.TwoStepVerificationFragment) slideView).setLoading(false);
        } else if (slideView instanceof RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment) {
            ((RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment) slideView).setLoading(false);
        }
    }

    @Override
    public void onSuccess(ApiResult apiResult) {
        // Ends up empty when data or data.email is missing or null, and the dialog is still shown
        // with it.
        String email;
        try {
            JSONObject jSONObject = new JSONObject(apiResult.message);
            if (!jSONObject.has("data") || jSONObject.isNull("data")) {
                email = "";
            } else {
                jSONObject = jSONObject.getJSONObject("data");
                if (!jSONObject.has("email") || jSONObject.isNull("email")) {
                    email = "";
                } else {
                    email = jSONObject.getString("email");
                }
            }
            // Final copy so the dialog text and the listener both use the same value.
            final String dialogEmail = email;
            // Cancel and outside-touch dismissal are switched off before showing, leaving the
            // positive button as the dialog's configured way out.
            AlertDialog alertDialog = new AlertDialog(this.loginActivity.getParentActivity(), 0);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.message = LocaleHelper.formatString(2131820723, dialogEmail);
            String string = LocaleHelper.getString(2131821776);
            // The listener gets this callback, the email and the phone number passed in at
            // construction.
            ForgotPasswordConfirmListener confirmListener = new ForgotPasswordConfirmListener(this, dialogEmail, this.phoneNumber);
            alertDialog.positiveText = string;
            alertDialog.positiveListener = confirmListener;
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even if parsing or building the dialog threw, so the loading indicator is always
        // turned off.
        SlideView slideView = this.loginActivity.slides[this.loginActivity.currentSlide];
        if (slideView instanceof RegisterActivity.LoginActivity.TwoStepVerificationFragment) {
            ((RegisterActivity.LoginActivity.TwoStepVerificationFragment) slideView).setLoading(false);
        } else if (slideView instanceof RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment) {
            ((RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment) slideView).setLoading(false);
        }
        // Dismiss errors are swallowed, and the field is set to null afterwards; if it was already
        // null it stays null.
        AlertDialog progressDialog = this.loginActivity.progressDialog;
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception unused) {
            }
            progressDialog = null;
        }
        this.loginActivity.progressDialog = progressDialog;
    }
}
