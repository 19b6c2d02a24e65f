/*
 * Dialog button handler that shows a second dialog, then asks the activity's location manager for
 * a fix in NETWORK_THEN_GPS mode, with results sent to the activity's location callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class GpsDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public GpsDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        // getClass() throws NullPointerException at this point if activity is null.
        activity.getClass();
        dialog.show();
        activity.locationManager.requestLocation(LocationHelper.Mode.NETWORK_THEN_GPS, activity.locationCallback);
    }
}
