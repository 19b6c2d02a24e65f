/*
 * Stores the chosen spinner position as the app lock status in the global account settings,
 * schedules a save, and copies the position into the fragment's selectedIndex. Clearing the
 * selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SettingsFragment2 fragment;

    public SpinnerItemSelectedListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AccountSettings.globalSettings.setAppLockStatus(position);
        AccountSettings.scheduleSave();
        fragment.selectedIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
