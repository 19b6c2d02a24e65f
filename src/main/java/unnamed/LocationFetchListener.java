/*
 * Success listener for the location fetch made before a voice call. A location starts the pending
 * call with its latitude and longitude and caches them in preferences. A null result asks the
 * location manager again, network first and then GPS.
 */
package unnamed;

import android.location.Location;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationFetchListener implements OnSuccessListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onSuccess(Object location) {
        MainActivity mainActivity = activity;
        AlertDialog alertDialog = dialog;
        Location location2 = (Location) location;
        // A null location leaves the dialog open and retries through the activity's own location
        // callback.
        if (location2 == null) {
            mainActivity.locationManager.requestLocation(LocationHelper.Mode.NETWORK_THEN_GPS, mainActivity.locationCallback);
            return;
        }
        alertDialog.dismiss();
        mainActivity.startVoiceCall(mainActivity.pendingLocationCall, String.valueOf(location2.getLatitude()), String.valueOf(location2.getLongitude()));
        // The update time and coordinates are saved only after the call has been started.
        PrefsManager.getInstance().setCallLastLocationUpdateTime(System.currentTimeMillis());
        PrefsManager.getInstance().put("CALL_LATITUDE", String.valueOf(location2.getLatitude()));
        PrefsManager.getInstance().put("CALL_LONGITUDE", String.valueOf(location2.getLongitude()));
    }

    public LocationFetchListener(MainActivity mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }
}
