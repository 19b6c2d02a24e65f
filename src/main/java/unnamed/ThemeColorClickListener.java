/*
 * Click handler that passes ThemeColors' chat wallpaper colour to the fragment's
 * setColorWallpaper.
 */
package unnamed;

import android.view.View;

/**
 * Picks the current theme's wallpaper colour again.
 */
public final class ThemeColorClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    public ThemeColorClickListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The colour is read on each click, not when the listener is made.
        this.fragment.setColorWallpaper(ThemeColors.getChatWallpaperColor());
    }
}
