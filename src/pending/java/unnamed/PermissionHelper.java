package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;

import java.lang.ref.WeakReference;

/**
 * Runtime permissions. has* only tell; check* tell and, when missing, ask (the answer comes to the
 * activity's onRequestPermissionsResult under the request code).
 */
public class PermissionHelper {
    public static final int STORAGE_REQUEST = 1014;
    public static final int CAMERA_REQUEST = 1013;
    public static final int LOCATION_REQUEST = 106;
    public static final int CALL_REQUEST = 1015;
    public static final int CONTACTS_REQUEST = 1016;

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] CALL = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};
    private static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};

    private static volatile PermissionHelper instance;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static PermissionHelper getInstance() {
        PermissionHelper local = instance;
        if (local == null) {
            synchronized (PermissionHelper.class) {
                local = instance;
                if (local == null) {
                    instance = local = new PermissionHelper();
                }
            }
        }
        return local;
    }

    /** Remembers the activity that asks when a caller has none at hand. */
    public void register(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private static boolean granted(Context context, String... permissions) {
        if (context == null) {
            context = SmsApp.appContext;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean check(Activity activity, int requestCode, String... permissions) {
        if (granted(activity, permissions)) {
            return true;
        }
        Activity target = activity != null ? activity : activityRef.get();
        if (target != null) {
            ActivityCompat.requestPermissions(target, permissions, requestCode);
        }
        return false;
    }

    public boolean hasStoragePermission(Activity activity) {
        return granted(activity, STORAGE);
    }

    public boolean hasCameraPermission(Activity activity) {
        return granted(activity, CAMERA);
    }

    public boolean hasCameraPermission() {
        return granted(null, CAMERA);
    }

    public boolean hasAudioPermission() {
        return granted(null, AUDIO);
    }

    public boolean hasContactsPermission() {
        return granted(null, CONTACTS);
    }

    public boolean hasLocationPermission() {
        return granted(null, Manifest.permission.ACCESS_FINE_LOCATION) || granted(null, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public boolean checkStoragePermission(Activity activity) {
        return check(activity, STORAGE_REQUEST, STORAGE);
    }

    public boolean checkCameraPermission(Activity activity) {
        return check(activity, CAMERA_REQUEST, CAMERA);
    }

    public boolean checkCallPermissions(Activity activity) {
        return check(activity, CALL_REQUEST, CALL);
    }

    public boolean checkPermissions(Activity activity) {
        return check(activity, STORAGE_REQUEST, STORAGE);
    }

    /** Asks for the permissions that belong to the request code. */
    public void requestPermission(Activity activity, int requestCode) {
        String[] permissions;
        switch (requestCode) {
            case CAMERA_REQUEST:
            case 102:
                permissions = CAMERA;
                break;
            case LOCATION_REQUEST:
                permissions = LOCATION;
                break;
            case CALL_REQUEST:
                permissions = CALL;
                break;
            case CONTACTS_REQUEST:
                permissions = CONTACTS;
                break;
            default:
                permissions = STORAGE;
        }
        requestPermissions(activity, null, requestCode, permissions);
    }

    public void requestPermission(Activity activity, String rationale, int requestCode) {
        requestPermission(activity, requestCode);
    }

    public void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        Activity target = activity != null ? activity : activityRef.get();
        if (target != null) {
            ActivityCompat.requestPermissions(target, permissions, requestCode);
        }
    }
}
