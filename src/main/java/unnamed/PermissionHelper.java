/*
 * One shared instance checks permissions with ContextCompat and asks for them with ActivityCompat,
 * which reports the answer through the activity's onRequestPermissionsResult under the request
 * code passed here. The has* methods without an activity only read the app context's state. The
 * check* methods, and the has* methods that take an activity because they delegate to them, start
 * a request for whatever is missing. Storage requests pick the Android 13 media permissions or the
 * older external storage pair by SDK level.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks for the missing ones. The check* methods request what is
 * missing and return whether everything was already granted.
 */
public class PermissionHelper {
    /**
     * These codes come back with the user's answer, so a caller tells the requests apart by them;
     * requestPermission maps each one to its permission group.
     */
    public static final int REQUEST_STORAGE = 101;
    public static final int REQUEST_CAMERA = 102;
    public static final int REQUEST_CONTACTS = 103;
    public static final int REQUEST_CALL = 104;

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null activity gives false with no request, and an empty permissions list gives true. Only
     * the permissions not granted yet are requested, so with CAMERA granted and RECORD_AUDIO
     * missing, the dialog asks for RECORD_AUDIO alone.
     */
    public boolean checkPermissions(Activity activity, int requestCode, String... permissions) {
        if (activity == null) {
            return false;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public boolean checkStoragePermission(Activity activity) {
        // On SDK 33 and later the media permissions are named by string; before that, the two
        // external storage permissions are asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return checkPermissions(activity, REQUEST_STORAGE, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        }
        return checkPermissions(activity, REQUEST_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean hasStoragePermission(Activity activity) {
        // Delegates to checkStoragePermission, so a missing permission is requested here too and
        // false is returned.
        return checkStoragePermission(activity);
    }

    public boolean checkCameraPermission(Activity activity) {
        return checkPermissions(activity, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    public boolean hasCameraPermission(Activity activity) {
        return checkCameraPermission(activity);
    }

    /**
     * This overload without a code always asks for READ_CONTACTS under REQUEST_CONTACTS.
     */
    public boolean checkPermissions(Activity activity) {
        return checkPermissions(activity, REQUEST_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    public boolean checkCallPermissions(Activity activity) {
        return checkPermissions(activity, REQUEST_CALL, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    public boolean hasAudioPermission() {
        return isGranted(SmsApp.appContext, Manifest.permission.RECORD_AUDIO);
    }

    public boolean hasCameraPermission() {
        return isGranted(SmsApp.appContext, Manifest.permission.CAMERA);
    }

    public boolean hasLocationPermission() {
        // Either fine or coarse location is enough for true.
        return isGranted(SmsApp.appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(SmsApp.appContext, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public boolean hasContactsPermission() {
        return isGranted(SmsApp.appContext, Manifest.permission.READ_CONTACTS);
    }

    public void requestPermission(Activity activity, String rationale, int requestCode) {
        requestPermission(activity, requestCode);
    }

    /**
     * Asks for the permissions that belong to the request code: 106 location, 115 microphone and
     * camera, the REQUEST_* codes their own group, anything else storage.
     */
    public void requestPermission(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        String[] permissions;
        // For example, code 104 asks for RECORD_AUDIO and CAMERA under 104, and 101 or any
        // unlisted code falls to the storage branch.
        switch (requestCode) {
            case 106:
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                break;
            case 115:
            case REQUEST_CALL:
                permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                break;
            case REQUEST_CAMERA:
            case 1013:
                permissions = new String[]{Manifest.permission.CAMERA};
                break;
            case REQUEST_CONTACTS:
                permissions = new String[]{Manifest.permission.READ_CONTACTS};
                break;
            default:
                permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                break;
        }
        // Every permission of the group is asked for, granted or not, unlike checkPermissions,
        // which asks only for the missing ones.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
