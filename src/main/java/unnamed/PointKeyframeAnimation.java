/*
 * Keyframe animation that produces a ScaleFactor for a keyframe and a progress value. A non-null
 * result from the value callback is returned as is. Otherwise scaleX and scaleY are each linearly
 * interpolated into one reused instance.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimationEvaluator<ScaleFactor> {

    /**
     * Reused on every call, so the next getValue overwrites a value returned earlier; copy it to
     * keep it.
     */
    public final ScaleFactor cachedPoint = new ScaleFactor();

    public PointKeyframeAnimation(List<? extends Keyframe<ScaleFactor>> keyframes) {
        super(keyframes);
    }

    @Override
    public ScaleFactor getValue(Keyframe<ScaleFactor> keyframe,
                                float keyframeProgress) {
        // Both ends are required, because the interpolation reads each of them.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ScaleFactor cp = null;
        // The callback receives the frame range, both end values, the eased progress, the linear
        // progress and the overall progress.
        if (valueCallback != null &&
                (cp = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress,
                        getLinearCurrentKeyframeProgress(), progress)) != null) {
            return cp;
        }
        final ScaleFactor p0 = keyframe.startValue;
        final ScaleFactor p1 = keyframe.endValue;
        // Example: a start of 1.0 and an end of 2.0 at progress 0.25 give 1.25.
        cachedPoint.scaleX = MiscUtils.lerp(p0.scaleX, p1.scaleX, keyframeProgress);
        cachedPoint.scaleY = MiscUtils.lerp(p0.scaleY, p1.scaleY, keyframeProgress);
        return cachedPoint;
    }
}
