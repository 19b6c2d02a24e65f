package unnamed;

import android.graphics.PointF;

import java.util.List;

public class IntegerKeyframeAnimator extends KeyframeAnimationEvaluator<Integer> {
    public IntegerKeyframeAnimator(List<? extends Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both end values are required, even when a value callback supplies the result.
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        KeyframeValueCallback valueCallback = this.valueCallback;
        // A non-null value from the callback replaces interpolation.
        if (valueCallback != null) {
            Integer value = (Integer) valueCallback.getValue(keyframe.g, keyframe.h, keyframe.b,
                    keyframe.c, keyframeProgress, getLinearProgress(), progress);
            if (value != null) {
                return value;
            }
        }

        // While k or l still equals 784923401, it is filled from b or c; later calls reuse the
        // stored value.
        if (keyframe.k == 784923401) {
            //noinspection ConstantConditions
            keyframe.k = keyframe.b;
        }
        int startValue = keyframe.k;
        if (keyframe.l == 784923401) {
            //noinspection ConstantConditions
            keyframe.l = keyframe.c;
        }
        int endValue = keyframe.l;
        // Touches MiscUtils so its static state is initialized
        PointF point = MiscUtils.a;
        // Linear interpolation cut toward zero. Start 10, end 20 and progress 0.25 give 12.5, so
        // 12.
        return (int) (keyframeProgress * (endValue - startValue) + startValue);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }
}
