/*
 * Gives the gradient at a point inside a keyframe by blending its start and end stops into one
 * reused GradientColor.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Keyframed gradient: blends the stops of a keyframe's start and end gradients. */
public class GradientColorKeyframeAnimation extends KeyframeAnimationEvaluator<GradientColor> {
    private final GradientColor gradientColor;

    public GradientColorKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
        GradientColor startValue = keyframes.get(0).startValue;
        int size = startValue == null ? 0 : startValue.getSize();
        // Sized from the first keyframe's start value; a null start value gives empty arrays.
        gradientColor = new GradientColor(new float[size], new int[size]);
    }

    @Override
    public GradientColor getValue(Keyframe<GradientColor> keyframe, float keyframeProgress) {
        // A keyframe without an end value blends with itself, giving back its start stops.
        gradientColor.lerp(keyframe.startValue, keyframe.endValue == null ? keyframe.startValue : keyframe.endValue, keyframeProgress);
        return gradientColor;
    }
}
