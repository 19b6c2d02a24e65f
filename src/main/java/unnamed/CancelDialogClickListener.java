package unnamed;

import android.content.DialogInterface;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
   
   public final SettingsFragment settingsFragment;

   public CancelDialogClickListener(SettingsFragment settingsFragment) {
      this.settingsFragment = settingsFragment;
   }

   /**
    * Clears the pending id, requests a chat list sync for the selected account, then pops the
    * whole back stack inclusively.
    */
   @Override
   public void onClick(DialogInterface dialogInterface, int id) {
      SettingsFragment.pendingRequestId = "-1";
      AppUtils.openDialogs(AccountSession.getSelectedAccountIndex(), true, 0, 0L, false);
      settingsFragment.activity.getSupportFragmentManager().popBackStack((String)null, 1);
   }
}
