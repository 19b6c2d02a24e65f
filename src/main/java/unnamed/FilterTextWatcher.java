/*
 * Live search over the country list. After each edit it rebuilds the shared filtered list from
 * every country whose name contains the typed text, ignoring case. It then hands that list to
 * applyFilter and refreshes the adapter. Only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public class FilterTextWatcher implements TextWatcher {
    public final CountryCodes filter;

    public FilterTextWatcher(CountryCodes filter) {
        this.filter = filter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString();
        // Clearing first means each edit filters the full country list again instead of narrowing
        // the previous result. An empty query matches every name.
        filter.filtered.clear();
        for (CountryCode c : filter.countries) {
            // The query and names are both lowercased using English rules.
            if (c.name.toLowerCase(Locale.ENGLISH).contains(query.toLowerCase(Locale.ENGLISH))) {
                filter.filtered.add(c);
            }
        }
        filter.applyFilter(filter.filtered);
        filter.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
