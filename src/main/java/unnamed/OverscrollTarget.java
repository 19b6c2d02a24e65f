/*
 * Builds an outline as an Android Path by recording start, line and arc steps; DrawOperation is
 * the type for one step of drawing its shadow.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shadow.ShadowRenderer;

public class OverscrollTarget {
    public final Path path = new Path();
    /**
     * Reused by every arcTo, so no RectF is allocated per call.
     */
    private final RectF arcBounds = new RectF();

    public void reset(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        path.reset();
        path.moveTo(startX, startY);
    }

    public void moveTo(float x, float y) {
        path.lineTo(x, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    public void arcTo(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        arcBounds.set(left, top, right, bottom);
        // forceMoveTo false joins the arc to the current point with a straight line instead of
        // starting a new contour.
        path.arcTo(arcBounds, startAngle, sweepAngle, false);
    }

    /** One step of drawing the outline's shadow. */
    public abstract static class DrawOperation {
        public abstract void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
    }
}
