/*
 * Animates shape data into Path values by handing its keyframe list to a new
 * ShapeKeyframeInterpolator on each createAnimation call.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;

import java.util.List;

public class ShapePathValue extends KeyframeAnimation<ShapeData, Path> {
    public ShapePathValue(List<Keyframe<ShapeData>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        return new ShapeKeyframeInterpolator(keyframes);
    }
}
