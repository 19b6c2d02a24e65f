/*
 * Holds ScaleFactor keyframes; each createAnimation call wraps that same keyframe list in a new
 * PointKeyframeAnimation.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ListSourceFactory extends KeyframeAnimation<ScaleFactor, ScaleFactor> {
    public ListSourceFactory(List<Keyframe<ScaleFactor>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<ScaleFactor, ScaleFactor> createAnimation() {
        return new PointKeyframeAnimation(this.keyframes);
    }
}
