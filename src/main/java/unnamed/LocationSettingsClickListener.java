/*
 * When a dialog button is clicked, opens the system location source settings screen from the
 * owning helper's activity; the button index is ignored and any failure to start the activity is
 * swallowed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final LocationHelper owner;

    public LocationSettingsClickListener(LocationHelper locationPrompt) {
        this.owner = locationPrompt;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LocationHelper locationPrompt = this.owner;
        try {
            locationPrompt.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        } catch (Exception e) {
        }
    }
}
