package unnamed;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

/** The fix for the nearby users list is sent to the server, which then answers with the users near it. */
public final class NearbyLocationListener implements OnSuccessListener<Location> {
    public final NearbyUsersFragment fragment;

    public NearbyLocationListener(NearbyUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Location location) {
        if (fragment.getView() == null) {
            return;
        }
        if (location == null) {
            fragment.stopRefreshing();
            return;
        }
        fragment.updateLocation(location);
    }
}
