/*
 * Computes the outline of an edge with a circular cradle cut into it and emits that outline as
 * moveTo and arcTo calls on an OverscrollTarget. fabRadius is used as given, while cradleMargin
 * and cradleVerticalOffset are fractions multiplied by the height. The cradle is centred at
 * sidePadding plus horizontalOffset. When cradleWidth is 0, or the cradle is pushed fully out,
 * only a straight edge to width is emitted.
 */
package unnamed;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public class CradleShapePath extends OverscrollHelper implements Cloneable {
    public float horizontalOffset;

    public float fabRadius;
    public float cradleMargin;
    public float cradleWidth;
    public float cradleVerticalOffset;

    public CradleShapePath(float fabRadius, float fabCradleMargin, float cradleVerticalOffset) {
        this.fabRadius = fabRadius;
        this.cradleMargin = fabCradleMargin;
        setCradleVerticalOffset(cradleVerticalOffset);
        horizontalOffset = 0;
    }

    /**
     * Zero is allowed and a negative value throws. The constructor routes through this check, so a
     * negative offset fails construction as well.
     */
    public void setCradleVerticalOffset(@FloatRange(from = 0.0) float cradleVerticalOffset) {
        if (cradleVerticalOffset < 0) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }

        this.cradleVerticalOffset = cradleVerticalOffset;
    }

    @Override
    public void applyOverscroll(
            float width,
            float sidePadding,
            float height,
            @NonNull OverscrollTarget overscrollTarget) {
        float cradleWidth = this.cradleWidth;

        // Without a cradle the edge stays a straight line.
        if (cradleWidth == 0) {
            overscrollTarget.moveTo(width, 0);
            return;
        }

        float cradleMargin = this.cradleMargin * height;

        float horizontalOffset = sidePadding + this.horizontalOffset;
        float offsetCradleVerticalOffset = cradleVerticalOffset * height;

        // This equals fabRadius plus half of cradleWidth. For example, fabRadius 10 and
        // cradleWidth 4 give 12.
        float diagonalLineLength = (fabRadius * 2.0F + cradleWidth) / 2.0F;

        float visibleDistanceFab =
                StringHelpers.scaleAndOffset(
                        1.0F,
                        height,
                        diagonalLineLength,
                        offsetCradleVerticalOffset);

        // The cradle is pushed fully out of the edge; draw a straight line instead.
        if (visibleDistanceFab / diagonalLineLength >= 1.0F) {
            overscrollTarget.moveTo(width, 0);
            return;
        }

        // Pythagoras gives m, the half-distance from the cradle centre to where each corner arc
        // meets the edge. With a diagonal of 12, a scaled margin of 2 and a visible distance of 5,
        // the hypotenuse is 14 and the adjacent side is 7. That makes m the square root of 147,
        // about 12.12, and cradleAngle 60 degrees, because 7 is half of 14.
        float hypotenuseLen = diagonalLineLength + cradleMargin;
        float marginWithVisibleDistance = cradleMargin + visibleDistanceFab;
        float m =
                (float) Math.sqrt((hypotenuseLen * hypotenuseLen - marginWithVisibleDistance * marginWithVisibleDistance));
        float startPointInContainer = horizontalOffset - m;
        float endPointInContainer = horizontalOffset + m;

        float cradleAngle =
                (float) Math.toDegrees(Math.atan(m / marginWithVisibleDistance));

        overscrollTarget.moveTo(startPointInContainer, 0);

        // Rounded corner where the edge meets the start of the cradle.
        float radius = cradleMargin * 2.0F;
        // The corner box spans cradleMargin on each side of startPointInContainer and 0 to twice
        // cradleMargin vertically. With the example angle of 60, it starts at 270 and sweeps 60.
        overscrollTarget.arcTo(
                startPointInContainer - cradleMargin,
                0,
                startPointInContainer + cradleMargin,
                radius,
                270,
                cradleAngle);

        // The cradle arc itself.
        overscrollTarget.arcTo(
                horizontalOffset - diagonalLineLength,
                -((diagonalLineLength + visibleDistanceFab)),
                horizontalOffset + diagonalLineLength,
                +((diagonalLineLength - visibleDistanceFab)),
                180.0F - (90.0F - cradleAngle),
                (90.0F- cradleAngle) * 2.0F - 180.0F);
        // Rounded corner where the cradle rejoins the edge.
        overscrollTarget.arcTo(
                endPointInContainer - cradleMargin,
                0,
                endPointInContainer + cradleMargin,
                radius,
                270F - cradleAngle,
                cradleAngle);

        overscrollTarget.moveTo(width, 0);
    }
}
