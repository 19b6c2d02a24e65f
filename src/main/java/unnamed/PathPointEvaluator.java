/*
 * Evaluates Lottie position keyframes that carry a path, returning the point at fraction f of the
 * path's length. Keyframes without a path return their start value, and a value callback that
 * yields a point takes precedence over the path.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathPointEvaluator extends KeyframeAnimationEvaluator {
    public final float[] coords;
    public PathPointKeyframe lastKeyframe;
    public final PathMeasure pathMeasure;
    /**
     * Reused for every result, so a caller that keeps a returned point across calls must copy it.
     */
    public final PointF point;

    public PathPointEvaluator(List list) {
        super(list);
        PointF pointF = new PointF();
        this.point = pointF;
        this.coords = new float[2];
        this.pathMeasure = new PathMeasure();
    }

    @Override
    public Object getValue(Keyframe keyframe, float f) {
        PointF pointF;
        PathPointKeyframe pathKeyframe = (PathPointKeyframe) keyframe;
        Path path = pathKeyframe.path;
        if (path == null) {
            return (PointF) keyframe.startValue;
        }
        LottieValueCallback valueCallback = this.valueCallback;
        if (!(valueCallback == null || (pointF = (PointF) valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue, pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), f, progress)) == null)) {
            return pointF;
        }
        // The path is measured again only when the keyframe changes; repeated frames reuse the
        // PathMeasure.
        if (this.lastKeyframe != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastKeyframe = pathKeyframe;
        }
        PathMeasure pathMeasure2 = this.pathMeasure;
        // For a length of 200 and f of 0.25, the point is taken at distance 50 along the path.
        pathMeasure2.getPosTan(pathMeasure2.getLength() * f, this.coords, null);
        this.point.set(this.coords[0], this.coords[1]);
        return this.point;
    }
}
