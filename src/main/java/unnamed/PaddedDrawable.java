/*
 * Insets the wrapped drawable by the four sides of the given Rect, which are read once at
 * construction.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public class PaddedDrawable extends InsetDrawable {
    public PaddedDrawable(Drawable drawable, Rect padding) {
        super(drawable, padding.left, padding.top, padding.right, padding.bottom);
    }
}
