/*
 * Click handler for the verification button: it logs an analytics event with the app data, then
 * asks the verify-code fragment to submit the entered code.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class VerifyButtonListener implements View.OnClickListener {

    public final RegisterActivity.LoginActivity.VerifyCodeFragment fragment;

    @Override
    public final void onClick(View view) {
        // Logged before submitting, so the click is recorded even if submitCode throws.
        LayoutHelper.logEvent(AnalyticsEvent.verify_button_click, AppUtils.getAppData());
        this.fragment.submitCode();
    }

    public VerifyButtonListener(RegisterActivity.LoginActivity.VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

}
