/*
 * Holds the parsed, unchanging description of a gradient stroke: colour stops, opacity, start and
 * end points, width, line cap and join, miter limit, dash pattern with an optional offset, and a
 * hidden flag. When that flag is set, the content built by resolve returns from drawContent
 * without drawing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

import java.util.List;

/** A linear or radial gradient stroke. */
public class GradientStroke implements Resolver {
    public final String name;
    public final GradientType gradientType;
    public final AnimatableGradientColorValue gradientColor;
    public final IntegerKeyframeAnimation opacity;
    public final AnimatablePointValue startPoint;
    public final AnimatablePointValue endPoint;
    public final AnimatableValueData width;
    /**
     * Cap and join are converted to Paint values by the content built in resolve.
     */
    public final ShapeStroke.LineCapType cap;
    public final ShapeStroke.LineJoinType join;
    public final float miterLimit;
    /**
     * Handed as is to the content's base class together with dashOffset, which may be null.
     */
    public final List<AnimatableValueData> lineDashPattern;
    @Nullable
    public final AnimatableValueData dashOffset;
    public final boolean hidden;

    public GradientStroke(String name, GradientType gradientType, AnimatableGradientColorValue gradientColor,
                          IntegerKeyframeAnimation opacity, AnimatablePointValue startPoint, AnimatablePointValue endPoint,
                          AnimatableValueData width, ShapeStroke.LineCapType cap, ShapeStroke.LineJoinType join,
                          float miterLimit, List<AnimatableValueData> lineDashPattern,
                          @Nullable AnimatableValueData dashOffset, boolean hidden) {
        this.name = name;
        this.gradientType = gradientType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.width = width;
        this.cap = cap;
        this.join = join;
        this.miterLimit = miterLimit;
        this.lineDashPattern = lineDashPattern;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    /**
     * Each call builds new content, which passes cap, join, miter limit, opacity, width and dash
     * data to its base class and registers animations for the colour stops and both points with
     * the layer, so the layer drives their progress.
     */
    @Override
    public TreeNode resolve(LottieDrawable drawable, BaseLayer layer) {
        return new GradientStrokeContent(drawable, layer, this);
    }
}
