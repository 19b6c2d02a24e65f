/*
 * A dialog button handler that opens the system location-source settings screen from the map
 * fragment. Any exception thrown while starting that activity is caught and ignored, so the click
 * then does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class MapMarkerLocationSettingsClickListener implements DialogInterface.OnClickListener {
   public final MapMarkerHost fragment;

   public MapMarkerLocationSettingsClickListener(MapMarkerHost fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      Fragment fragment = this.fragment;

      try {
         fragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
      } catch (Exception e) {
      }

   }
}
