/*
 * Turns raw brush points into rendered strokes. Up to three control points are kept, and
 * smoothAndFlush samples a quadratic curve between midpoints of consecutive points, then builds a
 * BrushStroke. commitStroke fills in the view's current color, weight and brush and the last
 * width, then queues a render task on the painting's render queue. That task also gets a
 * StrokeUpdateRunnable, which, when run, posts a UI-thread step that copies the stroke's width
 * into lastWidth and clears resetRequested.
 */
package unnamed;

import android.graphics.Matrix;

import com.pelbenix.messenger.gallery_picker.components.paint.RenderView;

import java.util.Vector;

/**
 * Smooths brush stroke points and hands them to the painting for rendering.
 */
public class StrokeRenderer {

    public RenderView view;

    /**
     * The last three input points; pointCount says how many of them are filled.
     */
    public Vector3[] controlPoints = new Vector3[3];
    public int pointCount;
    public Matrix matrix;

    public Vector3 lastPoint;
    public double lastWidth;
    public boolean resetRequested;
    public boolean enabled;
    public boolean startOfStroke;
    public boolean endOfStroke;

    public float pressure[] = new float[2];

    public StrokeRenderer(RenderView view) {
        this.view = view;
    }

    public final void commitStroke(BrushStroke stroke) {
        stroke.color = view.getCurrentColor();
        stroke.weight = view.getCurrentWeight();
        stroke.brush = view.getCurrentBrush();
        // After a reset request, the stroke starts from width 0 instead of the previous stroke's
        // width.
        if (resetRequested) {
            lastWidth = 0.0;
        }
        stroke.width = lastWidth;
        Painting painting = this.view.getPainting();
        boolean reset = resetRequested;
        painting.renderQueue.postRunnable(new StrokeRenderTask(painting, stroke, reset, new StrokeUpdateRunnable(this, stroke)));
    }

    public final void smoothAndFlush(boolean endOfStroke) {
        // With three points a smoothed segment is emitted; with fewer, the raw points are sent as
        // they are.
        if (pointCount > 2) {
            Vector scaledPoints = new Vector();
            Vector3 c1 = controlPoints[0];
            Vector3 c2 = controlPoints[1];
            Vector3 c3 = controlPoints[2];
            if (c3 == null || c2 == null || c1 == null) {
                return;
            }
            Vector3 prevControlPoint = c2.addAndScale(c1, 0.5);
            Vector3 nextControlPoint = c3.addAndScale(c2, 0.5);
            double dist = prevControlPoint.distanceTo(nextControlPoint);
            // The sample count is the midpoint distance clamped to 24..48; e.g. a distance of 30.7
            // floors to 30, giving 30 samples spaced 1/30 apart in t, while 10 gives 24 and 100
            // gives 48.
            int desiredCount = (int) Math.min(48, Math.max(Math.floor(dist / 1), 24));
            float t = 0;
            float inc = 1f / desiredCount;
            for (int i = 0; i < desiredCount; i++) {
                // quadratic Bezier between the two midpoints with c2 as control point
                float oneMinusT = 1 - t;
                double squaredOneMinusT = Math.pow(oneMinusT, 2);
                double middleWeight = oneMinusT * 2f * t;
                double squaredT = t * t;
                Vector3 newPoint = new Vector3(
                        nextControlPoint.coordX * squaredT + (c2.coordX * middleWeight + prevControlPoint.coordX * squaredOneMinusT),
                        nextControlPoint.coordY * squaredT + (c2.coordY * middleWeight + prevControlPoint.coordY * squaredOneMinusT),
                        1
                );
                // Only the very first sample of a stroke is marked dirty, and clearing the flag
                // keeps later segments unmarked.
                if (startOfStroke) {
                    newPoint.dirty = true;
                    startOfStroke = false;
                }
                scaledPoints.add(newPoint);
                t += inc;
            }
            if (endOfStroke) {
                nextControlPoint.dirty = true;
            }
            // The samples stop short of t = 1, so the end midpoint is appended to finish the
            // segment exactly there.
            scaledPoints.add(nextControlPoint);
            Vector3[] pointsArray = new Vector3[scaledPoints.size()];
            scaledPoints.toArray(pointsArray);
            BrushStroke stroke = new BrushStroke(pointsArray);
            commitStroke(stroke);
            // Shifts the points left by one so the last two become the first two of the next
            // segment. pointCount becomes 2, or 0 once the stroke ends.
            System.arraycopy(controlPoints, 1, controlPoints, 0, 2);
            pointCount = endOfStroke ? 0 : 2;
        } else {
            // Copies only the filled points; with 0 points an empty stroke is still committed.
            Vector3[] pointsArray = new Vector3[pointCount];
            System.arraycopy(controlPoints, 0, pointsArray, 0, pointCount);
            BrushStroke stroke = new BrushStroke(
                    pointsArray
            );
            commitStroke(stroke);
        }
    }

}
