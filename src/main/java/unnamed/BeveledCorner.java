package unnamed;

import androidx.annotation.NonNull;

public class BeveledCorner extends BaseTailShape {

    // Starts the path at the corner and draws a straight cut across it.
    @Override
    public void applyBounds(@NonNull OverscrollTarget shapePath, float angle, float interpolation, float size) {
        // The segment's start and end are offset by the corner angle from a 180-degree base.
        shapePath.reset(0, size * interpolation, 180, 180 - angle);
        // sin(90 - angle) equals cos(angle), so the end point lies size times interpolation from
        // the origin.
        double cosX = Math.sin(Math.toRadians(angle)) * size * interpolation;
        double sinY = Math.sin(Math.toRadians(90 - angle)) * size * interpolation;
        shapePath.lineTo((float) cosX, (float) sinY);
    }
}
