/*
 * Bundles nine optional animatable values: anchorPoint, position, scale, rotation, opacity,
 * startOpacity, endOpacity, skew and skewAngle. Any of them may be null, and the no-argument
 * constructor leaves all nine null.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

import android.graphics.PointF;

import androidx.annotation.Nullable;

public class TransformKeyframes implements Resolver {

    @Nullable public final PointKeyframes anchorPoint;
    @Nullable public final KeyframeValues<PointF, PointF> position;
    @Nullable public final ListSourceFactory scale;
    @Nullable public final AnimatableValueData rotation;
    /**
     * Unlike the other values, opacity is typed as an IntegerKeyframeAnimation.
     */
    @Nullable public final IntegerKeyframeAnimation opacity;

    @Nullable public final AnimatableValueData startOpacity;
    @Nullable public final AnimatableValueData endOpacity;

    @Nullable public final AnimatableValueData skew;
    @Nullable public final AnimatableValueData skewAngle;

    public TransformKeyframes() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are stored as given, without checks, so a caller must treat every field as
     * possibly null.
     */
    public TransformKeyframes(
        @Nullable PointKeyframes anchorPoint,
        @Nullable KeyframeValues<PointF, PointF> position,
        @Nullable ListSourceFactory scale,
        @Nullable AnimatableValueData rotation,
        @Nullable IntegerKeyframeAnimation opacity,
        @Nullable AnimatableValueData startOpacity,
        @Nullable AnimatableValueData endOpacity,
        @Nullable AnimatableValueData skew,
        @Nullable AnimatableValueData skewAngle
    ) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }

    /**
     * Returns null for any drawable and layer, so this object yields no TreeNode, and callers of
     * resolve must handle null.
     */
    @Override
    @Nullable
    public TreeNode resolve(LottieDrawable lottieDrawable, BaseLayer layer) {
        return null;
    }
}
