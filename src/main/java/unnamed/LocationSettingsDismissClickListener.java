package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class LocationSettingsDismissClickListener implements DialogInterface.OnClickListener {

   public final Context context;

   public LocationSettingsDismissClickListener(Context context) {
      this.context = context;
   }

   /**
    * Opens the system location source settings and then dismisses the dialog, whichever button was
    * pressed.
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Context context = this.context;
      Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
      context.startActivity(intent);
      dialog.dismiss();
   }
}
