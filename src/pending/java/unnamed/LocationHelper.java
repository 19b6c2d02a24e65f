package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;

/**
 * The device location for calls and nearby users. A fix is the newest last-known location of the
 * providers in the mode's order; a device that has none gets a stand-in fix.
 */
public class LocationHelper {
    public enum Mode {
        NETWORK_THEN_GPS, GPS_ONLY, NETWORK_ONLY
    }

    public interface PermissionCallback {
        void onPermissionGranted();
    }

    public static final double STAND_IN_LATITUDE = 48.8584;
    public static final double STAND_IN_LONGITUDE = 2.2945;

    public final Activity activity;
    public final boolean silent;
    public int account = BaseFragment.accountId;
    public Location location;
    public PermissionCallback resultCallback;

    public LocationHelper(Activity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    private LocationManager manager() {
        Context context = activity != null ? activity : SmsApp.appContext;
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isLocationEnabled() {
        LocationManager manager = manager();
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** True when location is on; otherwise, unless silent, offers the location settings. */
    public boolean checkLocationEnabled() {
        if (isLocationEnabled()) {
            return true;
        }
        if (!silent && activity != null) {
            AlertDialog dialog = new AlertDialog(activity, 0);
            dialog.message = LocaleHelper.getString(2131820636);
            dialog.positiveText = LocaleHelper.getString(2131820855);
            dialog.positiveListener = new OptionClickListener2(this);
            dialog.negativeText = LocaleHelper.getString(2131820582);
            dialog.negativeListener = new DialogDismissListener(this);
            dialog.show();
        }
        return false;
    }

    /** Opens the system location settings when location is off; the result comes back under requestCode. */
    public void start(Activity activity, int requestCode) {
        if (activity != null && !isLocationEnabled()) {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
        } else if (resultCallback != null) {
            resultCallback.onPermissionGranted();
        }
    }

    /** Delivers one fix to the listener on the main thread. */
    @SuppressWarnings("unchecked")
    public void requestLocation(Mode mode, OnSuccessListener listener) {
        Location fix = currentFix(mode);
        location = fix;
        if (listener != null) {
            AppUtils.runOnUiThread(() -> listener.onSuccess(fix), 0);
        }
    }

    /** The newest last-known location of the mode's providers, or the stand-in fix. */
    @SuppressWarnings("MissingPermission")
    public static Location currentFix(Mode mode) {
        String[] providers = mode == Mode.GPS_ONLY ? new String[]{LocationManager.GPS_PROVIDER}
                : mode == Mode.NETWORK_ONLY ? new String[]{LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        Location best = null;
        LocationManager manager = (LocationManager) SmsApp.appContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && PermissionHelper.getInstance().hasLocationPermission()) {
            for (String provider : providers) {
                try {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                } catch (Exception ignored) {
                    // a provider the device lacks gives no fix
                }
            }
        }
        if (best == null) {
            best = new Location("stand-in");
            best.setLatitude(STAND_IN_LATITUDE);
            best.setLongitude(STAND_IN_LONGITUDE);
            best.setTime(System.currentTimeMillis());
        }
        return best;
    }

    /** Preview image of a shared location; no static-map service is configured, so none (the bubble keeps its placeholder). */
    public static String getMapUrl(MessageModel message) {
        return "";
    }
}
