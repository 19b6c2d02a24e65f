/*
 * Click listener that makes the given WallpaperFragment apply its default wallpaper, passing 0, on
 * every click.
 */
package unnamed;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final WallpaperFragment fragment;

    public ClickDelegate(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.applyDefaultWallpaper(0);
    }
}
