package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Keyframed shape data. Its animation is a ShapeKeyframeInterpolator over the same keyframes.
 */
public class ShapeKeyframeAnimation extends KeyframeAnimation<ShapeData, Path> {

    public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        return new ShapeKeyframeInterpolator(keyframes);
    }
}
