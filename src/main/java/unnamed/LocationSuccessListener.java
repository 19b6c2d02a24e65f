/*
 * Receives the result of a last-location request for a LiveLocationTracker. A null result
 * schedules a retry, and a real Location is stored and triggers a refresh task.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSuccessListener implements OnSuccessListener {
    public final LiveLocationTracker tracker;

    public LocationSuccessListener(LiveLocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onSuccess(Object object) {
        LiveLocationTracker tracker = this.tracker;
        Location data = (Location)object;
        // A null location is retried every 3000 ms on locationQueue while retryCount is below 10;
        // after that it gives up silently.
        if (data == null) {
            byte retries = tracker.retryCount;
            if (retries < 10) {
                tracker.retryCount = (byte)(retries + 1);
                AppExecutors.locationQueue.postDelayed(() -> tracker.requestLastLocation(), 3000L);
            }
            return;
        }
        // Success resets the counter so that later failures get the full set of retries again.
        tracker.retryCount = 0;
        tracker.lastLocation = data;
        tracker.currentLocation = data;
        // Location is stored as both lastLocation and currentLocation before the refresh is
        // queued.
        AppExecutors.locationQueue.postDelayed(new LocationRefreshTask(tracker, 0), 0L);
    }
}
