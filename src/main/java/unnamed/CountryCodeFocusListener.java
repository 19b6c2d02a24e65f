/*
 * Shared focus listener that records the country-code click analytics event each time its view
 * gains focus; losing focus does nothing.
 */
package unnamed;

import android.view.View;

public final class CountryCodeFocusListener implements View.OnFocusChangeListener {
    public final static CountryCodeFocusListener INSTANCE = new CountryCodeFocusListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            LayoutHelper.sendEvent(AnalyticsEvent.reg_countryCode_click);
        }
    }
}
