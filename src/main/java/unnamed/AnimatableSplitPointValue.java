/*
 * Models a point animated through two independent scalar values, one for x and one for y, and
 * builds a combined animation from them.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class AnimatableSplitPointValue implements KeyframeValues<PointF, PointF> {
    public final AnimatableValueData xValue;
    public final AnimatableValueData yValue;

    public AnimatableSplitPointValue(AnimatableValueData animatableFloatValue, AnimatableValueData animatableFloatValue2) {
        this.xValue = animatableFloatValue;
        this.yValue = animatableFloatValue2;
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // There is no single keyframe list for a split point, so callers must go through
        // createAnimation instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // One animated axis is enough to make the whole point non-static.
        return this.xValue.isStatic() && this.yValue.isStatic();
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionKeyframeAnimation(this.xValue.createAnimation(), this.yValue.createAnimation());
    }
}
