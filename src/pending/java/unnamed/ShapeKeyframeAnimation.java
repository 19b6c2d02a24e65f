package unnamed;

import java.util.List;

/**
 * Keyframed shape data. Its animation is a ShapeContent over the same keyframes.
 */
public class ShapeKeyframeAnimation extends BaseKeyframeAnimation<ShapeData, ShapeData> {

    public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Animation2 createAnimation() {
        return new ShapeContent(keyframes);
    }
}
