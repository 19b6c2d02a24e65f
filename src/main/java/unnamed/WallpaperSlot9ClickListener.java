/*
 * Passes index 8 to the fragment's applyDefaultWallpaper on each click; the sibling listeners
 * differ only in this index.
 */
package unnamed;

import android.view.View;

public final class WallpaperSlot9ClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    public WallpaperSlot9ClickListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.applyDefaultWallpaper(8);
    }
}
