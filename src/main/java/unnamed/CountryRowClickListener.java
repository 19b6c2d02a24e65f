package unnamed;

import android.app.Dialog;
import android.view.View;

public final class CountryRowClickListener implements View.OnClickListener
{
    public final CountryAdapter adapter;
    public final CountryCode countryCode;
    
    public CountryRowClickListener(final CountryAdapter adapter, final CountryCode countryCode) {
        this.adapter = adapter;
        this.countryCode = countryCode;
    }
    
    @Override
    public final void onClick(final View view) {
        final CountryCodes picker = this.adapter.listener.picker;
        final CountryPickListener listener = picker.listener;
        // Without a registered listener the click does nothing, and the dialog and picker state
        // are left as they are.
        if (listener != null) {
            listener.onCountryPicked(this.countryCode);
            // The dialog is dismissed only after the listener has received the country, so the
            // pick is delivered before the picker closes.
            final Dialog dialog = picker.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // reset the picker state once a country has been chosen
            picker.dialog = null;
            picker.selectedSection = 0;
            picker.selectedRow = 0;
            picker.scrollPosition = 0;
            picker.scrollOffset = 0;
            picker.searchQuery = null;
        }
    }
}
