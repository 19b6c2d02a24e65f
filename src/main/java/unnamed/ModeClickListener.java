/*
 * On click, makes the WallpaperFragment apply its default wallpaper with argument 7.
 */
package unnamed;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final WallpaperFragment controller;

    public ModeClickListener(WallpaperFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        this.controller.applyDefaultWallpaper(7);
    }
}
