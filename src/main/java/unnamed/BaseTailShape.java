/*
 * Base applyBounds hook taking an OverscrollTarget and three floats; this version throws
 * NullPointerException.
 */
package unnamed;

import androidx.annotation.NonNull;

public class BaseTailShape {
    public void applyBounds(@NonNull OverscrollTarget target, float first, float second, float third) {
        throw null;
    }
}
