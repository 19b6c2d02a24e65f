package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button handler that asks the fragment's location manager to request location, passing the
 * activity and code 6, whichever button is pressed.
 */
public final class NearbyLocationDialogClickListener implements DialogInterface.OnClickListener {
    public final NearbyUsersFragment fragment;

    public NearbyLocationDialogClickListener(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.locationManager.start(this.fragment.getActivity(), 6);
    }
}
