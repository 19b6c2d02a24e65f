/*
 * Shared icon drawables, built once when the class loads. Each is a square of SIZE pixels with its
 * bounds already set, so it can be drawn without measuring. SIZE converts 16 dp with the system
 * display density, for example 32 px at density 2.0. The instances are shared, so changing one
 * changes it for every user.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class IconType {

    private static final int SIZE = (int) (16 * Resources.getSystem().getDisplayMetrics().density);

    /**
     * Color 0 is fully transparent, so emptyIcon takes up space but draws nothing.
     */
    public static final Drawable emptyIcon = sized(new ColorDrawable(0));
    public static final Drawable verifiedIcon = circle(0xff1e88e5);
    public static final Drawable groupIcon = circle(0xff43a047);
    public static final Drawable channelIcon = circle(0xfffb8c00);
    public static final Drawable channelIconRtl = circle(0xfffb8c00);
    public static final Drawable serviceIcon = circle(0xff8e24aa);
    public static final Drawable serviceAltIcon = circle(0xff5e35b1);

    private IconType() {
    }

    private static Drawable sized(Drawable drawable) {
        drawable.setBounds(0, 0, SIZE, SIZE);
        return drawable;
    }

    private static Drawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(SIZE, SIZE);
        return sized(drawable);
    }
}
