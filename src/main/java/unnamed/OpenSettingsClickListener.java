/*
 * Opens the system app-details settings page for this app when a dialog button is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.app.SmsApp;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
   public final NearbyUsersFragment fragment;

   public OpenSettingsClickListener(NearbyUsersFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Every button does this, since which is never checked.
      Fragment fragment = this.fragment;
      // Any failure, such as no activity handling the intent or a detached fragment, is swallowed.
      try {
         Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         intent.setData(Uri.parse("package:" + SmsApp.appContext.getPackageName()));
         fragment.startActivity(intent);
      } catch (Exception e) {}

   }
}
