/*
 * Reverse-geocodes the auto-night latitude and longitude into a locality name in the app's locale.
 * The result goes to LocationUpdateTask on the host fragment through AppUtils.postDelayed with no
 * delay. The locality is null when no address is found, the address has no locality, or any
 * exception occurs.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;

import com.pelbenix.messenger.app.SmsApp;

import java.util.List;

public final class LocationResolver implements Runnable {
    public final CallFragment fragment;

    public LocationResolver(CallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CallFragment host = this.fragment;
        String locality = null;
        try {
            Geocoder geocoder = new Geocoder(SmsApp.appContext,
                    LocaleHelper.getInstance().locale);
            // Only the first address is asked for and used.
            List<Address> addresses = geocoder.getFromLocation(ThemeColors.autoNightLatitude,
                    ThemeColors.autoNightLongitude, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                locality = address.getLocality();
            }
        } catch (Exception ex) {
        }
        String finalLocation = locality;
        AppUtils.postDelayed(new LocationUpdateTask(host, finalLocation), 0L);
    }
}
