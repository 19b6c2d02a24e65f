/*
 * Passes index 3 to the fragment's applyDefaultWallpaper on each click; the sibling listeners
 * differ only in this index.
 */
package unnamed;

import android.view.View;

public final class WallpaperSlot4ClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    public WallpaperSlot4ClickListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.applyDefaultWallpaper(3);
    }
}
