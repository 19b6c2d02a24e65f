/*
 * Both ensureLocationEnabled and start test whether the GPS or network provider is on; when
 * neither is, they send the user to the system location settings through startActivityForResult.
 * When location is on, start reads the last known fix into the location field and notifies
 * resultCallback, while ensureLocationEnabled notifies listener. requestLocation reads a fix in a
 * chosen provider order and passes it, possibly null, to an OnSuccessListener. Runtime permission
 * is only checked here, never requested.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Checks that location is switched on, asks the user to switch it on, and reads the last known
 * location (network first, then GPS) for an activity.
 */
public class LocationHelper {

    /**
     * Called once a location provider is found to be on; the empty default onResolved lets
     * implementers override only the first method.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        default void onResolved() {
        }
    }

    public enum Mode {
        NETWORK_THEN_GPS, GPS_ONLY, NETWORK_ONLY
    }

    /**
     * Constant names must stay identical to Mode's, because requestLocation maps a Strategy to a
     * Mode with valueOf by name.
     */
    public enum Strategy {
        NETWORK_THEN_GPS, GPS_ONLY, NETWORK_ONLY
    }

    public final Activity activity;
    public final boolean silent;
    public final int account;
    public Location location;
    public PermissionCallback resultCallback;
    public PermissionCallback listener;

    public LocationHelper(Activity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
        this.account = AccountSession.getSelectedAccountIndex();
    }

    public boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * True when location is on; otherwise, unless silent, opens the location settings.
     */
    public boolean ensureLocationEnabled() {
        if (isLocationEnabled()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return true;
        }
        if (!silent) {
            // Request code 5 is the same one LocationRequestClickListener passes to start, so the
            // settings result arrives under a single code.
            requestLocationSettings(activity, 5);
        }
        return false;
    }

    public boolean checkLocationEnabled() {
        return ensureLocationEnabled();
    }

    /**
     * Reads the location when it is on, else asks to switch it on with the given request code.
     */
    public void start(Activity activity, int requestCode) {
        if (isLocationEnabled()) {
            location = getLastLocation(Mode.NETWORK_THEN_GPS);
            if (resultCallback != null) {
                resultCallback.onPermissionGranted();
            }
        } else {
            requestLocationSettings(activity, requestCode);
        }
    }

    public void request(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    public void requestLocationSettings(Activity activity, int requestCode) {
        // Any failure to launch the settings screen is printed and swallowed, and the caller then
        // simply gets no activity result.
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestLocation(Mode mode, OnSuccessListener<Object> callback) {
        location = getLastLocation(mode);
        if (callback != null) {
            // The callback receives the fix even when it is null, as when permission is missing or
            // no provider has a cached fix.
            callback.onSuccess(location);
        }
    }

    public void requestLocation(Strategy strategy, OnSuccessListener<Object> callback) {
        requestLocation(Mode.valueOf(strategy.name()), callback);
    }

    public Location getLastLocation(Mode mode) {
        // Either fine or coarse permission is enough; with neither, null is returned without
        // touching the location manager.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location found = null;
            // With NETWORK_THEN_GPS a cached network fix wins, and GPS is read only if that fix
            // was null; GPS_ONLY skips this step and NETWORK_ONLY skips the next. A disabled
            // provider is never queried.
            if (mode != Mode.GPS_ONLY && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                found = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (found == null && mode != Mode.NETWORK_ONLY && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                found = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            return found;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** LocationModel carries no coordinates, so the only map image a message has is the one cached on it. */
    public static String getMapUrl(com.pelbenix.messenger.model.MessageModel message) {
        // A message without a cached map image yields an empty string rather than null.
        return message.cacheGoogleMap != null ? message.cacheGoogleMap : "";
    }
}
