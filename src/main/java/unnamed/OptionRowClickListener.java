/*
 * On click, asks the parent MainSettingsFragment to open a sub-settings page titled with a
 * localized string.
 */
package unnamed;

import android.view.View;

public final class OptionRowClickListener implements View.OnClickListener {
    public final SettingsFragment2 fragment;

    public OptionRowClickListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment2 fragment = this.fragment;
        // Without a parent nothing happens; a parent of any other type fails the cast.
        if (fragment.getParentFragment() != null) {
            ((MainSettingsFragment) fragment.getParentFragment()).openSubSettings(true, LocaleHelper.getString(2131821998));
        }
    }
}
