/*
 * On tap, sets the fragment's gallery wallpaper to the path that the WallpaperManager singleton
 * currently reports.
 */
package unnamed;

import android.view.View;

public final class SelectCurrentClickListener implements View.OnClickListener {

    public final WallpaperFragment owner;

    public SelectCurrentClickListener(WallpaperFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.setGalleryWallpaper(WallpaperManager.Companion.getInstance().getWallpaperPath());
    }
}
