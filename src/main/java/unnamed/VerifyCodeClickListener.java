/*
 * Click listener that ignores the clicked view and calls changeNumber on the verify-code fragment
 * it was built with.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class VerifyCodeClickListener implements View.OnClickListener {
    public final RegisterActivity.LoginActivity.VerifyCodeFragment verifyCodeFragment;

    public VerifyCodeClickListener(RegisterActivity.LoginActivity.VerifyCodeFragment verifyCodeFragment) {
        this.verifyCodeFragment = verifyCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.verifyCodeFragment.changeNumber();
    }
}
