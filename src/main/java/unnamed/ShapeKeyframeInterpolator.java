/*
 * Lottie shape animation step: for a keyframe and a progress from 0 to 1 it blends the start and
 * end ShapeData point by point into one reused ShapeData, then rebuilds one reused Path from it
 * and returns that Path. Both are fields, so each call overwrites the previous result and callers
 * must not keep the Path across frames.
 */
package unnamed;

import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class ShapeKeyframeInterpolator extends BaseKeyframeAnimation {
    public final ShapeData interpolatedShape;
    public final Path path;
    public final PointF tempPoint = new PointF();

    public ShapeKeyframeInterpolator(List keyframes) {
        super(keyframes);
        interpolatedShape = new ShapeData();
        path = new Path();
    }

    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        ShapeData startShapeData = (ShapeData) keyframe.startValue;
        ShapeData endShapeData = (ShapeData) keyframe.endValue;

        if (interpolatedShape.startPoint == null) {
            interpolatedShape.startPoint = new PointF();
        }
        // The blend is closed if either end shape is closed.
        interpolatedShape.closed = startShapeData.closed || endShapeData.closed;

        if (startShapeData.curves.size() != endShapeData.curves.size()) {
            Logger.warning("Curves must have the same number of control points. Shape 1: " +
                    startShapeData.curves.size() +
                    "\tShape 2: " +
                    endShapeData.curves.size());
        }
        // Only the curves both shapes share are blended; 4 and 6 curves give 4, after a warning.
        int points = Math.min(startShapeData.curves.size(), endShapeData.curves.size());
        // Grows or trims the reused curve list to exactly that count, so segments left from an
        // earlier keyframe are dropped.
        if (interpolatedShape.curves.size() < points) {
            for (int i = interpolatedShape.curves.size(); i < points; i++) {
                interpolatedShape.curves.add(new CurveSegment());
            }
        } else if (interpolatedShape.curves.size() > points) {
            for (int i = interpolatedShape.curves.size() - 1; i >= points; i--) {
                interpolatedShape.curves.remove(interpolatedShape.curves.size() - 1);
            }
        }
        PointF startPoint = startShapeData.startPoint;
        PointF endPoint = endShapeData.startPoint;
        // lerp gives start + (end - start) * progress; a start point going from (0,0) to (10,20)
        // at 0.25 gives (2.5,5).
        float startPointX = MiscUtils.lerp(startPoint.x, endPoint.x, keyframeProgress);
        float startPointY = MiscUtils.lerp(startPoint.y, endPoint.y, keyframeProgress);
        if (interpolatedShape.startPoint == null) {
            interpolatedShape.startPoint = new PointF();
        }
        interpolatedShape.startPoint.set(startPointX, startPointY);

        // Each segment's two control points and vertex are lerped the same way; the segments are
        // independent, so the loop order does not matter.
        for (int i = interpolatedShape.curves.size() - 1; i >= 0; i--) {
            CurveSegment startCurve = startShapeData.curves.get(i);
            CurveSegment endCurve = endShapeData.curves.get(i);
            PointF startCp1 = startCurve.controlPoint1;
            PointF startCp2 = startCurve.controlPoint2;
            PointF startVertex = startCurve.vertex;
            PointF endCp1 = endCurve.controlPoint1;
            PointF endCp2 = endCurve.controlPoint2;
            PointF endVertex = endCurve.vertex;
            CurveSegment interpolatedCurve = interpolatedShape.curves.get(i);
            float startX = startCp1.x;
            interpolatedCurve.controlPoint1.set(MiscUtils.lerp(startX, endCp1.x, keyframeProgress), MiscUtils.lerp(startCp1.y, endCp1.y, keyframeProgress));
            interpolatedCurve = interpolatedShape.curves.get(i);
            startX = startCp2.x;
            interpolatedCurve.controlPoint2.set(MiscUtils.lerp(startX, endCp2.x, keyframeProgress), MiscUtils.lerp(startCp2.y, endCp2.y, keyframeProgress));
            interpolatedCurve = interpolatedShape.curves.get(i);
            startX = startVertex.x;
            interpolatedCurve.vertex.set(MiscUtils.lerp(startX, endVertex.x, keyframeProgress), MiscUtils.lerp(startVertex.y, endVertex.y, keyframeProgress));
        }
        ShapeData shapeData = interpolatedShape;

        // The path is cleared first because it is the same object returned by the last call.
        path.reset();
        PointF startPoint1 = shapeData.startPoint;
        path.moveTo(startPoint1.x, startPoint1.y);

        // tempPoint is static scratch state holding the previous vertex.
        tempPoint.set(startPoint1.x, startPoint1.y);
        for (int i = 0; i < shapeData.curves.size(); i++) {
            CurveSegment curveSegment = shapeData.curves.get(i);
            PointF cp1 = curveSegment.controlPoint1;
            PointF cp2 = curveSegment.controlPoint2;
            PointF vertex = curveSegment.vertex;
            // A segment whose first control point equals the previous vertex and whose second
            // equals its own vertex is straight, so lineTo replaces the cubic.
            if (!cp1.equals(tempPoint) || !cp2.equals(vertex)) {
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            } else {
                path.lineTo(vertex.x, vertex.y);
            }
            // This vertex becomes the reference for the next segment's straight-line test.
            tempPoint.set(vertex.x, vertex.y);
        }

        // Closing joins the last vertex back to the start point.
        if (shapeData.closed) {
            path.close();
        }

        return path;
    }

}
