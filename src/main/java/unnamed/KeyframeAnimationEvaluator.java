/*
 * Abstract keyframe animation whose keyframe type and output type are the same T.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public abstract class KeyframeAnimationEvaluator<T> extends BaseKeyframeAnimation<T, T> {
    public KeyframeAnimationEvaluator(List<? extends Keyframe<T>> list) {
        super(list);
    }
}
