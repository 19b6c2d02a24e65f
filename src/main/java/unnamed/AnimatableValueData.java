/*
 * Holds parsed float keyframes; each createAnimation call builds a new FloatValueAnimation over
 * the same keyframe list.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** An animatable float property (rotation, opacity, radius...). */
public class AnimatableValueData extends KeyframeAnimation<Float, Float> {
    public AnimatableValueData(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatValueAnimation(keyframes);
    }
}
