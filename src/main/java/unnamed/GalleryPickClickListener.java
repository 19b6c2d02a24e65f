package unnamed;

import android.view.View;

import androidx.preference.R;

/**
 * Opens the photo picker in the wallpaper screen; the pick comes back as request 101.
 */
public final class GalleryPickClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    public GalleryPickClickListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BackStackFragment.showInFragment(fragment, R.id.content, false, 101);
    }
}
