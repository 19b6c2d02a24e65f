/*
 * Draws a filled circle at the center of its bounds, using the shared ThemeColors.paint. Alpha and
 * color filter changes have no effect.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RippleMaskDrawable extends Drawable {
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius depends only on system density, not on the bounds: at density 2.0 it is 18 ×
        // 2 = 36 px.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), 18 * Resources.getSystem().getDisplayMetrics().density, ThemeColors.paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
