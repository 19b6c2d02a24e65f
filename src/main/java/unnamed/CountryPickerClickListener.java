/*
 * Each click builds a fresh binding, adapter and dialog and stores them on the picker, replacing
 * any left from a previous click.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.RegisterActivity;

/**
 * Opens the country list in the picker's dialog; a tapped row (CountryRowClickListener) hands the
 * country to the picker's listener and closes the dialog.
 */
public final class CountryPickerClickListener implements View.OnClickListener {
    public final RegisterActivity.LoginActivity.RegNumFragment fragment;

    public CountryPickerClickListener(RegisterActivity.LoginActivity.RegNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CountryCodes picker = fragment.countryPicker;
        // With no picker on the fragment, the click is ignored.
        if (picker == null) {
            return;
        }
        picker.holder = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.country_picker, null, false);
        // Rows come from picker.countries, the sorted copy, and the title color is read from the
        // current theme.
        picker.adapter = new CountryAdapter(view.getContext(), picker.countries, new CountryClickListener(picker), ThemeColors.getColor("listTitle"));
        // A RecyclerView lays out no rows without a layout manager.
        picker.holder.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        picker.holder.recyclerView.setAdapter(picker.adapter);
        // picker.dialog is the dialog that CountryRowClickListener dismisses after a pick.
        picker.dialog = new Dialog(view.getContext());
        picker.dialog.setContentView(picker.holder.getRoot());
        picker.dialog.show();
    }
}
