/*
 * Handles a two-choice dialog on the chat screen: choice 0 opens the media picker behind the
 * storage read permission, and choice 1 starts a camera request behind the camera permission.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatState fragment;

    public PermissionDialogClickListener(ChatState chatFragment2) {
        this.fragment = chatFragment2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChatState fragment = this.fragment;
        // The dialog is dismissed before any branch runs, so it closes even for an index other
        // than 0 or 1, which then does nothing else.
        dialogInterface.dismiss();
        if (i == 0) {
            if (PermissionHelper.getInstance().hasStoragePermission(fragment.getActivity())) {
                fragment.openMediaPicker();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
                PermissionHelper.getInstance().hasStoragePermission(fragment.getActivity());
            } else {
                // Reached only when storage is not granted and no rationale is to be shown; 1014
                // is the code the permission result is matched against.
                fragment.requestPermissions(1014);
            }
        } else if (i == 1) {
            if (PermissionHelper.getInstance().hasCameraPermission(fragment.getActivity())) {
                // The value AppUtils returns for request 1006 is kept in the fragment's
                // pendingRequest.
                fragment.pendingRequest = AppUtils.requestPermission(fragment, 1006);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), "android.permission.CAMERA")) {
                PermissionHelper.getInstance().hasCameraPermission(fragment.getActivity());
            } else {
                fragment.requestPermissions(1013);
            }
        }
    }
}
