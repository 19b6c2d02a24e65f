package unnamed;

import android.graphics.Path;

import java.util.List;

public class ShapePathValue extends KeyframedValue<ShapePathData, Path> {
    public ShapePathValue(List<AnimationKeyframe<ShapePathData>> list) {
        super(list);
    }

    @Override
    public AbstractKeyframeAnimation<ShapePathData, Path> createAnimation() {
        return new ShapeKeyframeInterpolator(keyframes);
    }
}
