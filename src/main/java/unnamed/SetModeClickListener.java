/*
 * Applies the default wallpaper on any click, always passing the fixed argument 9 to
 * applyDefaultWallpaper.
 */
package unnamed;

import android.view.View;

public final class SetModeClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    @Override
    public final void onClick(View v) {
        this.fragment.applyDefaultWallpaper(9);
    }

    public SetModeClickListener(WallpaperFragment fragment) {

        this.fragment = fragment;
    }
}
