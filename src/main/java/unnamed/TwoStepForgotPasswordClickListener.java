/*
 * A tap on the forgotten-password control puts the two-step screen into loading and shows the
 * login activity's progress. It then posts the fragment's phone number and the stored PIN to the
 * forgot-password endpoint, through an ApiClient for the register activity's current account, and
 * LoginCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

import java.util.HashMap;

public final class TwoStepForgotPasswordClickListener implements View.OnClickListener {
    public final RegisterActivity.LoginActivity.TwoStepVerificationFragment twoStepFragment;

    public TwoStepForgotPasswordClickListener(RegisterActivity.LoginActivity.TwoStepVerificationFragment twoStepVerificationFragment) {
        this.twoStepFragment = twoStepVerificationFragment;
    }

    @Override
    public final void onClick(View v) {
        RegisterActivity.LoginActivity.TwoStepVerificationFragment fragmentParent = this.twoStepFragment;
        // Shows loading and progress before the request is sent.
        fragmentParent.setLoading(true);
        RegisterActivity.LoginActivity pairOwner = fragmentParent.loginActivity;
        String phoneNumber = fragmentParent.phone;
        pairOwner.showProgress();
        // Both form fields are strings, and the phone number is the one stored on the fragment.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        // Sends "-1" when no PIN is stored.
        params.put("verification_code", PrefsManager.getInstance().getString("PIN", "-1"));
        ApiClient httpRequest = new ApiClient(pairOwner.registerActivity.currentAccount);
        // The callback gets the activity and phone number to handle the response.
        httpRequest.send(ApiConfig.baseUrl + "/user/requestForgotPassword.json", 1, params, new LoginCallback(pairOwner, phoneNumber));
    }
}
