package unnamed;

import android.content.DialogInterface;

/** Positive button of the admins info dialog: opens the group's access settings. */
public final class InfoDialogListener implements DialogInterface.OnClickListener {
    public final EditGroupInfoFragment fragment;

    public InfoDialogListener(EditGroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.showFragment(new GroupSettingsFragment(), "EditChatroomTypeFragment");
    }
}
