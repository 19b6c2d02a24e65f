/*
 * Receives location results from Play services. For each result with a non-null last location, it
 * stores that location on the tracker and posts a refresh task to the location queue.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/** Each position update becomes the tracker's current location and is sent for its live messages. */
public final class LiveLocationCallback extends LocationCallback {
    public final LiveLocationTracker tracker;

    public LiveLocationCallback(LiveLocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        // A result without a location leaves the tracker's fields alone and posts nothing.
        if (location != null) {
            tracker.currentLocation = location;
            tracker.lastLocation = location;
            // The refresh is queued with no delay instead of running inside this callback.
            AppExecutors.locationQueue.postDelayed(new LocationRefreshTask(tracker, 0), 0L);
        }
    }
}
