/*
 * Keeps one provider per account slot, created lazily under a lock. getLocationClient returns the
 * provider itself, and getLastLocation wraps the device's cached fix in an already completed task.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.pelbenix.messenger.app.SmsApp;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Per-account location source: the last fix sent, and a client whose last location is the device's fix (network first, then GPS). */
public class LocationProvider {
    /**
     * There are three account slots; an accountId outside 0 to 2 makes getInstance throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final LocationProvider[] instances = new LocationProvider[3];

    public final int accountId;
    public Location lastLocation;

    public LocationProvider(int accountId) {
        this.accountId = accountId;
    }

    public static synchronized LocationProvider getInstance(int accountId) {
        if (instances[accountId] == null) {
            instances[accountId] = new LocationProvider(accountId);
        }
        return instances[accountId];
    }

    public LocationProvider getLocationClient() {
        return this;
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) SmsApp.appContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location fix = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
            // Falls back to GPS only when the network provider gave no fix and GPS is on;
            // otherwise the network fix, possibly null, is the result.
            return Tasks.forResult(fix != null || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? fix : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        } catch (SecurityException e) {
            // Missing location permission comes back as a failed task rather than a thrown
            // exception.
            return Tasks.forException(e);
        }
    }
}
