/*
 * Click listener that asks the wallpaper fragment to apply the default wallpaper with argument 1,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

public final class ShowPanelClickListener implements View.OnClickListener {
   public final WallpaperFragment controller;

   public ShowPanelClickListener(WallpaperFragment controller) {
      this.controller = controller;
   }

   @Override
   public final void onClick(View v) {
      this.controller.applyDefaultWallpaper(1);
   }
}
