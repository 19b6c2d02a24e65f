package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Chooses a value or path animation based on the first keyframe; the list must not be empty.
 */
public class PointKeyframes implements AnimatableSource<PointF, PointF> {
    public final List<Keyframe<PointF>> keyframes;

    public PointKeyframes(List<Keyframe<PointF>> list) {
        this.keyframes = list;
    }

    @Override // unnamed.AnimatableSource
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        if (this.keyframes.get(0).isStatic()) {
            return new PointFValueAnimation(this.keyframes);
        }
        return new PointFPathAnimation(this.keyframes);
    }

    @Override // unnamed.AnimatableSource
    public List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override // unnamed.AnimatableSource
    public boolean isStatic() {
        // Static only for a single static keyframe; several identical ones still animate.
        return this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }
}
