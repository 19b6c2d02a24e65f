/*
 * Computes an Integer for a Lottie keyframe at a given progress. A value callback may override the
 * result; otherwise the value is interpolated linearly between the keyframe's start and end ints.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import android.graphics.PointF;

import java.util.List;

public class IntegerKeyframeAnimator extends KeyframeAnimationEvaluator<Integer> {
    public IntegerKeyframeAnimator(List<? extends Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        LottieValueCallback<Integer> valueCallback = this.valueCallback;
        if (valueCallback != null) {
            // A null from the callback falls through to the interpolation below instead of being
            // returned.
            Integer value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
                    keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), progress);
            if (value != null) {
                return value;
            }
        }

        // The keyframe caches its start and end as ints on first use.
        int startValue = keyframe.getStartValueInt();
        int endValue = keyframe.getEndValueInt();
        // Worked example: start 10, end 30 and progress 0.33 give 16.6, and the cast truncates
        // that to 16.
        return (int) (keyframeProgress * (endValue - startValue) + startValue);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }
}
