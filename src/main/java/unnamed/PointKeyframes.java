/*
 * Point keyframe list that can report its keyframes, whether it is static, and build the matching
 * animation.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframes implements KeyframeValues<PointF, PointF> {
    public final List<Keyframe<PointF>> keyframes;

    public PointKeyframes(List<Keyframe<PointF>> list) {
        this.keyframes = list;
    }

    @Override // unnamed.KeyframeValues
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Only the first keyframe decides: static selects PointFValueAnimation, otherwise
        // PathPointEvaluator. An empty list throws IndexOutOfBoundsException.
        if (this.keyframes.get(0).isStatic()) {
            return new PointFValueAnimation(this.keyframes);
        }
        return new PathPointEvaluator(this.keyframes);
    }

    @Override // unnamed.KeyframeValues
    public List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override // unnamed.KeyframeValues
    public boolean isStatic() {
        // Static only with exactly one keyframe that is itself static, so an empty list gives
        // false without indexing.
        return this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }
}
