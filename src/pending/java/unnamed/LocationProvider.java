package unnamed;

import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Per-account location source: the last fix sent, and a client whose last location is the device's fix (or the stand-in). */
public class LocationProvider {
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
        return Tasks.forResult(LocationHelper.currentFix(LocationHelper.Mode.NETWORK_THEN_GPS));
    }
}
