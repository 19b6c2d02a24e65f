/*
 * Holds parsed gradient keyframes; each createAnimation call builds a new
 * GradientColorKeyframeAnimation over the same keyframe list.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** An animatable gradient. */
public class AnimatableGradientColorValue extends KeyframeAnimation<GradientColor, GradientColor> {
    public AnimatableGradientColorValue(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
        return new GradientColorKeyframeAnimation(keyframes);
    }
}
