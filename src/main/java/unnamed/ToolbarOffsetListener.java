/*
 * Recolors the media picker toolbar as the app bar scrolls: at offset 0, the fully expanded
 * position, the back button, action button and title are white; at any other offset they take the
 * theme's toolbarIcon and toolbarTitle colors.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MediaPickerFragment holder;
    @Override public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        MediaPickerFragment f = this.holder;
        if(verticalOffset == 0) {
            // -1 is 0xFFFFFFFF, opaque white as an ARGB int.
            f.binding.backButton.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            f.binding.actionButton.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            f.binding.titleText.setTextColor(-1);
        } else {
            // A new PorterDuffColorFilter is built on every scroll callback.
            f.binding.backButton.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
            f.binding.actionButton.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
            f.binding.titleText.setTextColor(ThemeColors.getColor("toolbarTitle"));
        }
    }
    public ToolbarOffsetListener(MediaPickerFragment init) {
        this.holder = init;
    }
}
