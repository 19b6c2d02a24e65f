/*
 * Holds a path as a start point, a closed flag and a list of curve segments.
 */
package unnamed;

import android.graphics.PointF;


import java.util.ArrayList;
import java.util.List;

public class ShapeData {
    public final List<CurveSegment> curves;
    public PointF startPoint;
    public boolean closed;

    public ShapeData(PointF initialPoint, boolean closed, List<CurveSegment> curves) {
        this.startPoint = initialPoint;
        this.closed = closed;
        // Copies the list, so later changes to the caller's list do not affect this shape.
        this.curves = new ArrayList<>(curves);
    }

    @Override public String toString() {
        return new StringBuilder("ShapeData{numCurves=").append(curves.size())
         .append("closed=").append(closed).append('}').toString();
    }

    public ShapeData() {
        // This form leaves startPoint null and closed false.
        curves = new ArrayList<>();
    }
}
