package unnamed;

import java.util.List;

public class ListSourceFactory extends BaseAnimatableValue<ScaleFactor, ScaleFactor> {
    public ListSourceFactory(List<Keyframe<ScaleFactor>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<ScaleFactor, ScaleFactor> createIterator() {
        // Each call wraps the keyframes held by this value in a new PointKeyframeAnimation.
        return new PointKeyframeAnimation(this.keyframes);
    }
}
