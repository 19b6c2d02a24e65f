package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The nearby screen's dialog after the location permission was refused once: its action opens the
 * app's system settings, where the permission can still be granted.
 */
public final class NearbyUsersDialogClickListener implements DialogInterface.OnClickListener {
    public final NearbyUsersFragment fragment;

    public NearbyUsersDialogClickListener(NearbyUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.getActivity().getPackageName(), null)));
        }
    }
}
