/*
 * Handles the response to a verification-code resend for a LoginActivity. Both outcomes log an
 * analytics event, pass the result to LoginActivity.handleAddResult with a success flag, and stop
 * the resend loading state when the current slide is a VerifyCodeFragment.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity;
import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.VerifyCodeFragment;

public class VerifyResendListener implements ApiClient.ResponseCallback {
    public final LoginActivity activity;

    public VerifyResendListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ApiResult responseData) {
        // A null or empty message is logged as the text "null".
        LayoutHelper.logEvent(AnalyticsEvent.verify_resend_Failed, TextUtils.isEmpty(responseData.message) ? "null" : responseData.message);
        LoginActivity.handleAddResult(this.activity, responseData, false);
        // The slide at currentSlide can be of another type, so the cast is guarded by instanceof.
        if(this.activity.slides[this.activity.currentSlide] instanceof VerifyCodeFragment){
            ((VerifyCodeFragment)this.activity.slides[this.activity.currentSlide]).setResendLoading(false);
        }
    }

    @Override
    public void onSuccess(ApiResult responseData) {
        LayoutHelper.logEvent(AnalyticsEvent.verify_resend_Success);
        LoginActivity.handleAddResult(this.activity, responseData, true);
        if(this.activity.slides[this.activity.currentSlide] instanceof VerifyCodeFragment){
            ((VerifyCodeFragment)this.activity.slides[this.activity.currentSlide]).setResendLoading(false);
        }
    }

}
