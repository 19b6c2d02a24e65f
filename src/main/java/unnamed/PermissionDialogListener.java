/*
 * On a dialog button click, asks PermissionHelper to check one permission for the fragment's
 * activity: CAMERA for request code 1013 and READ_EXTERNAL_STORAGE for any other code. The index
 * of the clicked button is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class PermissionDialogListener
        implements DialogInterface.OnClickListener {

    public final EditGroupInfoFragment fragment;
    public final int requestCode;

    public PermissionDialogListener(
            EditGroupInfoFragment editGroupInfoFragment, int i) {
        this.fragment = editGroupInfoFragment;
        this.requestCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditGroupInfoFragment host = this.fragment;
        int requestCode = this.requestCode;
        PermissionHelper.getInstance().checkPermissions(host.getActivity(), requestCode,
                requestCode == 1013 ? "android.permission.CAMERA" : "android.permission.READ_EXTERNAL_STORAGE");
    }
}
