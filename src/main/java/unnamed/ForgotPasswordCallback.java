/*
 * Handles the reply to a reset-code request on the login screen. On success, if the current slide
 * is the two-step reset fragment, it clears that fragment's submitting flag and submits the phone
 * with the stored PIN. On failure, it marks the code as wrong on that slide and toasts the
 * server's message.
 */
package unnamed;

import com.pelbenix.messenger.activity.RegisterActivity;

import org.json.JSONObject;

import java.util.HashMap;

public final class ForgotPasswordCallback implements ApiClient.ResponseCallback {
    public final RegisterActivity.LoginActivity activity;

    public ForgotPasswordCallback(RegisterActivity.LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult result) {
        // If the user has moved to another slide, the reply is ignored.
        if (!(activity.slides[activity.currentSlide] instanceof RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment)) {
            return;
        }
        RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment fragment = (RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment) activity.slides[activity.currentSlide];
        fragment.submitting = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", fragment.phone);
        // When no PIN is stored, "-1" is sent as the code.
        params.put("verification_code", PrefsManager.getInstance().getString("PIN", "-1"));
        activity.submitVerification(params, true);
    }

    @Override
    public void onFailure(ApiResult result) {
        if (activity.slides[activity.currentSlide] instanceof RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment) {
            ((RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment) activity.slides[activity.currentSlide]).showWrongCode(true);
        }
        try {
            // The message is parsed as JSON. If it is not JSON or has no "message" key, the
            // exception is printed and no toast appears.
            AppUtils.showToast(new JSONObject(result.message).getString("message"), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
