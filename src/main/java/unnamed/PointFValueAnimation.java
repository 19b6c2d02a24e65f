/*
 * Lottie keyframe evaluator for PointF values. It interpolates each axis linearly between a
 * keyframe's start and end points, lets a value callback override the result, and writes into one
 * reused PointF.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class PointFValueAnimation extends KeyframeAnimationEvaluator {
    /**
     * The same instance is returned on every call, so callers must copy it before the next
     * evaluation if they need to keep it.
     */
    public final PointF reusablePoint = new PointF();

    public PointFValueAnimation(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        // Passes the same progress for both axes, so x and y advance together.
        return interpolateValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
    }

    public PointF interpolateValue(Keyframe<PointF> keyframe, float f, float f2, float f3) {
        if (!(keyframe.startValue == null || keyframe.endValue == null)) {
            PointF pointF = keyframe.startValue;
            PointF pointF2 = keyframe.endValue;
            // A value callback, when set, may override the interpolated point
            if (this.valueCallback != null) {
                PointF callbackValue = (PointF) this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
                        pointF, pointF2, f, getLinearCurrentKeyframeProgress(), progress);
                // A null result from the callback falls through to the normal interpolation.
                if (callbackValue != null) {
                    return callbackValue;
                }
            }
            PointF pointF3 = this.reusablePoint;
            // Start (0, 10), end (4, 30) and progress 0.5 give x = 2, and y = (30 - 10) * 0.5 + 10
            // = 20.
            f = ((pointF2.x - pointF.x) * f2) + pointF.x;
            f2 = pointF.y;
            pointF3.set(f, ((pointF2.y - f2) * f3) + f2);
            return this.reusablePoint;
        }
        // Reached when either the start or the end point is null.
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
