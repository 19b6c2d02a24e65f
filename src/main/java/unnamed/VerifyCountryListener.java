/*
 * When a country is picked, loads its flag using the fragment's context and shows it in the
 * fragment's flag image.
 */
package unnamed;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class VerifyCountryListener implements CountryPickListener {
    public final RegisterActivity.LoginActivity.VerifyCodeFragment fragment;

    public VerifyCountryListener(RegisterActivity.LoginActivity.VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountryPicked(CountryCode country) {
        country.loadFlag(fragment.getContext());
        fragment.binding.flagImage.setImageResource(country.flagRes);
    }
}
