/*
 * Describes a stroke: animated colour, opacity, width and optional dash values, plus fixed caps,
 * joins, miter limit and hidden flag. resolve hands the whole model to a new ShapeStrokeContent
 * for the given drawable and layer. The two enums convert the stored cap and join into android
 * Paint values.
 */
package unnamed;

import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/** A solid stroke: colour, opacity, width, caps and joins, and an optional dash pattern. */
public class ShapeStroke implements Resolver {

    public enum LineCapType {
        BUTT,
        ROUND,
        UNKNOWN;

        public Paint.Cap toPaintCap() {
            switch (this) {
                case BUTT:
                    return Paint.Cap.BUTT;
                case ROUND:
                    return Paint.Cap.ROUND;
                // UNKNOWN maps to SQUARE, a cap that the enum does not name.
                case UNKNOWN:
                default:
                    return Paint.Cap.SQUARE;
            }
        }
    }

    public enum LineJoinType {
        MITER,
        ROUND,
        BEVEL;

        public Paint.Join toPaintJoin() {
            switch (this) {
                case BEVEL:
                    return Paint.Join.BEVEL;
                case MITER:
                    return Paint.Join.MITER;
                // ROUND shares the default branch, so it maps to Paint.Join.ROUND.
                case ROUND:
                default:
                    return Paint.Join.ROUND;
            }
        }
    }

    public final String name;
    /**
     * Null is allowed, so code that reads it must check.
     */
    @Nullable
    public final AnimatableValueData dashOffset;
    public final List<AnimatableValueData> lineDashPattern;
    public final AnimatableColorValue color;
    public final IntegerKeyframeAnimation opacity;
    public final AnimatableValueData width;
    public final LineCapType capType;
    public final LineJoinType joinType;
    /**
     * Fixed, not animated, unlike width and opacity.
     */
    public final float miterLimit;
    public final boolean hidden;

    public ShapeStroke(String name, @Nullable AnimatableValueData offset, List<AnimatableValueData> lineDashPattern,
                       AnimatableColorValue color, IntegerKeyframeAnimation opacity, AnimatableValueData width,
                       LineCapType capType, LineJoinType joinType, float miterLimit, boolean hidden) {
        this.name = name;
        this.dashOffset = offset;
        this.lineDashPattern = lineDashPattern;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.capType = capType;
        this.joinType = joinType;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    @Override
    public TreeNode resolve(LottieDrawable drawable, BaseLayer layer) {
        return new ShapeStrokeContent(drawable, layer, this);
    }
}
