/*
 * Asks for whichever of camera and storage permission the attach sheet still lacks. If one is
 * granted, only the other is requested through CallPermissionManager. If neither is granted,
 * camera, read storage and write storage are requested together through PermissionHelper.
 */
package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.components.ChatAttachAlert;

public final class RequestAttachPermissionsTask implements Runnable {

    public final ChatAttachAlert alert;

    public RequestAttachPermissionsTask(ChatAttachAlert alert) {
        this.alert = alert;
    }

    @Override
    public final void run() {
        boolean cameraGranted = CallPermissionManager.getInstance().hasCameraPermission();
        boolean storageGranted = CallPermissionManager.getInstance().hasStoragePermission();
        // With both granted, neither inner branch requests anything.
        if (cameraGranted || storageGranted) {
            if (!cameraGranted) {
                CallPermissionManager.getInstance().requestCameraPermission(alert.parentActivity);
            } else if (!storageGranted) {
                CallPermissionManager.getInstance().requestStoragePermission(alert.parentActivity);
            }
        } else {
            CallPermissionManager permissionHandler = CallPermissionManager.getInstance();
            MainActivity activity = alert.parentActivity;
            // Re-checks just before the combined request; if either permission was granted since
            // the first check, nothing is requested.
            if (permissionHandler.hasStoragePermission() || permissionHandler.hasCameraPermission()) {
                return;
            }
            // Passes the localized Permission string, request code 103, and the three permission
            // names in one prompt.
            PermissionHelper.getInstance().requestPermissions(activity, LocaleHelper.getString(R.string.Permission), 103, "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }
}
