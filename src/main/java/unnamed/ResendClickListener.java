/*
 * On a tap, puts the verify-code fragment into its resend loading state first, then asks it to
 * resend the code.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class ResendClickListener implements View.OnClickListener {
    public final RegisterActivity.LoginActivity.VerifyCodeFragment fragment;

    public ResendClickListener(RegisterActivity.LoginActivity.VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setResendLoading(true);
        fragment.resendCode();
    }
}
