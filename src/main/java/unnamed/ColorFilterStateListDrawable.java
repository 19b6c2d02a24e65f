/*
 * A state-list drawable that, below Lollipop, keeps the color filter of a bitmap or nine-patch
 * child when that child is selected. It reads the filter from the child's paint, lets the parent
 * select, then sets the same filter back on that child. On Lollipop and later, selection goes
 * straight to the parent.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

public final class ColorFilterStateListDrawable extends StateListDrawable {

    @Override
    public boolean selectDrawable(int index) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable currentDrawable;
            ColorFilter savedColorFilter;
            currentDrawable = getStateDrawable(index);
            boolean drawableFound;
            savedColorFilter = null;
            if (!(currentDrawable instanceof BitmapDrawable)) {
                if (currentDrawable instanceof NinePatchDrawable) {
                    savedColorFilter = ((NinePatchDrawable) currentDrawable).getPaint().getColorFilter();
                }
            } else {
                savedColorFilter = ((BitmapDrawable) currentDrawable).getPaint().getColorFilter();
            }
            // The filter was captured before this call and is reapplied after it, so the earlier
            // filter is what remains on the child, whatever selection does.
            drawableFound = super.selectDrawable(index);
            // Other child types, and children whose paint has no filter, are left exactly as
            // selection leaves them.
            if (savedColorFilter != null) {
                currentDrawable.setColorFilter(savedColorFilter);
            }
            return drawableFound;
        }
        return super.selectDrawable(index);
    }
}
