/*
 * Mutable holder for a normal and a pressed drawable plus gravity, index and visibility.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableState {
    public Drawable normalDrawable;
    public Drawable pressedDrawable;
    public int gravity;
    public int index;
    public boolean visible;
}
