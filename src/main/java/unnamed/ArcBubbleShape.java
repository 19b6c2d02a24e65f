/*
 * Traces a tail as one circular arc of diameter 2·scale·radius, starting at the leftmost point of
 * that circle, where the 180-degree start angle lies.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ArcBubbleShape extends BaseTailShape {
    public ArcBubbleShape() {
    }

    @Override
    public void applyBounds(@NonNull OverscrollTarget path, float angle, float scale, float radius) {
        path.reset(0.0F, scale * radius, 180.0F, 180.0F - angle);
        float size = scale * radius * 2.0F;
        path.arcTo(0.0F, 0.0F, size, size, 180.0F, angle);
    }
}
