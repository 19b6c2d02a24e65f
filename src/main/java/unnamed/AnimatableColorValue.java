/*
 * Holds parsed integer colour keyframes; each createAnimation call builds a new
 * IntKeyframeAnimation over the same keyframe list.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** An animatable colour. */
public class AnimatableColorValue extends KeyframeAnimation<Integer, Integer> {
    public AnimatableColorValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntKeyframeAnimation(keyframes);
    }
}
