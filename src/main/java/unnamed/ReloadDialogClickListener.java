package unnamed;

import android.content.DialogInterface;

/**
 * Click listener for a dialog button of DialogsFragment.
 */
public final class ReloadDialogClickListener implements DialogInterface.OnClickListener {
    public final DialogsFragment owner;

    public ReloadDialogClickListener(final DialogsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The toggle is re-checked and a reload is scheduled only when an item is pending and
        // CallPermissionManager reports itself active.
        if (this.owner.permissionLayout != null && CallPermissionManager.getInstance().hasContactsPermission()) {
            this.owner.contactsSwitch.setChecked(true);
            // The reload runs on the UI thread after a 500 ms delay.
            AppUtils.runOnUiThread(new PermissionGrantedRunnable(this.owner), 500L);
        }
        this.owner.refreshLayout.setRefreshing(false);
        // The other steps run for every click, whichever branch was taken.
        AccountSettings.getInstance(BaseFragment.accountId).settings.setCompactFlag(true);
        CallPermissionManager.getInstance().attachActivity(this.owner.getActivity());
    }
}
