/*
 * Dialog listener bound to the main activity; it passes only that activity to
 * AppUtils.handleDialogClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.MainActivity;

public final class CloseDrawerDialogClickListener implements DialogInterface.OnClickListener {
   /**
    * Kept so that a click can reach the activity after the dialog is built.
    */
   public final MainActivity activity;

   public CloseDrawerDialogClickListener(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * Ignores which button was pressed; every click goes to AppUtils.handleDialogClick.
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      AppUtils.handleDialogClick(this.activity);
   }
}
