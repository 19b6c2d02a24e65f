package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

import java.util.List;

/**
 * Opens the country list; the picked country goes to the picker's listener.
 */
public final class CountryPickerClickListener implements View.OnClickListener {
    public final RegisterActivity.LoginActivity.RegNumFragment fragment;

    public CountryPickerClickListener(RegisterActivity.LoginActivity.RegNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final CountryCodes picker = fragment.countryPicker;
        if (picker == null) {
            return;
        }
        final List<CountryCode> countries = picker.countries;
        CharSequence[] names = new CharSequence[countries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = countries.get(i).name + "  " + countries.get(i).dialCode;
        }
        picker.dialog = new android.app.AlertDialog.Builder(view.getContext())
                .setItems(names, (dialog, which) -> {
                    if (picker.listener != null) {
                        picker.listener.onCountryPicked(countries.get(which));
                    }
                })
                .create();
        picker.dialog.show();
    }
}
