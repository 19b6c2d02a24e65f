/*
 * Reports overscroll as disabled, and applyOverscroll only calls target.lineTo(distance, 0),
 * ignoring the area size and limit.
 */
package unnamed;

import androidx.annotation.NonNull;

public class OverscrollHelper {
    public void applyOverscroll(float distance, float areaSize, float maxOverscroll,
                         @NonNull OverscrollTarget target) {
        target.lineTo(distance, 0.0F);
    }
    public boolean isOverscrollEnabled() {
        return false;
    }
}
