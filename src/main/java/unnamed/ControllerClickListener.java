/*
 * Applies the fragment's default wallpaper with the fixed argument 6 on any click, whatever the
 * clicked view.
 */
package unnamed;

import android.view.View;

public final class ControllerClickListener implements View.OnClickListener {

    public final WallpaperFragment controller;

    public ControllerClickListener(WallpaperFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.applyDefaultWallpaper(6);
    }
}
