/*
 * When the registration phone field gains focus, logs the phone-field click analytics event and
 * clears any error shown on the input. Losing focus does nothing.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final RegisterActivity.LoginActivity.RegNumFragment fragment;

    public PhoneFocusListener(RegisterActivity.LoginActivity.RegNumFragment regNumFragment) {
        this.fragment = regNumFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        RegisterActivity.LoginActivity.RegNumFragment regNumFragment = this.fragment;
        if (hasFocus) {
            LayoutHelper.logEvent(AnalyticsEvent.reg_phoneField_click);
            regNumFragment.binding.phoneInput.setError(null);
        }
    }
}
