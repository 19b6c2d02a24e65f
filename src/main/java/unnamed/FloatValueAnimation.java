/*
 * Animates a float through keyframes. For the current keyframe and its eased progress it returns a
 * value-callback override when one exists, or else a linear blend of the keyframe's start and end
 * values.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Keyframed float: interpolates linearly between a keyframe's start and end values. */
public class FloatValueAnimation extends KeyframeAnimationEvaluator<Float> {
    public FloatValueAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return getFloatValue(keyframe, keyframeProgress);
    }

    public float getFloatValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public float getFloatValue(Keyframe<Float> keyframe, float keyframeProgress) {
        // Both ends are needed for the blend, so a keyframe that lacks either one throws.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // The callback receives the frame range, the end values, the eased and linear progress,
        // and the overall progress. A null result falls back to the blend.
        if (valueCallback != null) {
            Float value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
                    keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), progress);
            if (value != null) return value;
        }
        // With start 10, end 20 and progress 0.25, the result is 10 + 0.25 × 10 = 12.5.
        return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
    }
}
