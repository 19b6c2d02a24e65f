/*
 * Click listener that asks the wallpaper fragment to apply the default wallpaper with index 5.
 */
package unnamed;

import android.view.View;

public final class WallpaperSlot6ClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.applyDefaultWallpaper(5);
    }

    public WallpaperSlot6ClickListener(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
