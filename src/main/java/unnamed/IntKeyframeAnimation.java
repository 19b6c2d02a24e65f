/*
 * Lottie colour keyframe evaluator. getValue delegates to getIntValue, which first offers the
 * frame to a value callback and, when none is set or it returns null, blends the two colours with
 * GammaEvaluator.
 */
package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Keyframed colour: blends a keyframe's start and end colours in linear light. */
public class IntKeyframeAnimation extends KeyframeAnimationEvaluator<Integer> {
    public IntKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both ends are needed to blend, so a missing one throws instead of falling back to a
        // default.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int startColor = keyframe.startValue;
        int endColor = keyframe.endValue;
        // The callback receives the frame range, both colours and both forms of progress, and any
        // non-null result replaces the blend.
        if (valueCallback != null) {
            Integer value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startColor,
                    endColor, keyframeProgress, getLinearCurrentKeyframeProgress(), progress);
            if (value != null) return value;
        }
        // Progress is clamped to 0..1 first, so an overshoot of 1.2 blends as 1 and gives the end
        // colour.
        return GammaEvaluator.evaluate(MiscUtils.clamp(keyframeProgress, 0f, 1f), startColor, endColor);
    }
}
