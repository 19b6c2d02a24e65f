/*
 * When a country is picked on the phone-number screen, fills in the country name, dial code and
 * flag views, then stores the country's code under PHONE_CODE in preferences.
 */
package unnamed;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class RegNumCountryListener implements CountryPickListener {
    public final RegisterActivity.LoginActivity.RegNumFragment fragment;

    public RegNumCountryListener(RegisterActivity.LoginActivity.RegNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountryPicked(CountryCode country) {
        // loadFlag is called with the fragment's context before flagRes is read below.
        country.loadFlag(fragment.getContext());
        fragment.binding.countryNameText.setText(country.name);
        fragment.binding.countryCodeText.setText(country.dialCode);
        fragment.binding.flagImage.setImageResource(country.flagRes);
        PrefsManager.getInstance().put("PHONE_CODE", country.code);
    }
}
