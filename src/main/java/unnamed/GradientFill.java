/*
 * Holds the parsed, unchanging description of a gradient fill: gradient type, path fill rule,
 * animatable colour stops, opacity, start and end points, optional highlight values and a hidden
 * flag. resolve turns it into a GradientFillContent for a given drawable and layer.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

/** A linear or radial gradient fill between a start and an end point. */
public class GradientFill implements Resolver {
    public final String name;
    public final GradientType gradientType;
    /**
     * The fill rule for the path, such as winding or even-odd.
     */
    public final Path.FillType fillType;
    public final AnimatableGradientColorValue gradientColor;
    public final IntegerKeyframeAnimation opacity;
    public final AnimatablePointValue startPoint;
    public final AnimatablePointValue endPoint;
    /**
     * Highlight length and angle may be null, so any reader has to check them before use.
     */
    @Nullable
    public final AnimatableValueData highlightLength;
    @Nullable
    public final AnimatableValueData highlightAngle;
    public final boolean hidden;

    public GradientFill(String name, GradientType gradientType, Path.FillType fillType,
                        AnimatableGradientColorValue gradientColor, IntegerKeyframeAnimation opacity,
                        AnimatablePointValue startPoint, AnimatablePointValue endPoint,
                        @Nullable AnimatableValueData highlightLength, @Nullable AnimatableValueData highlightAngle,
                        boolean hidden) {
        this.name = name;
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.highlightLength = highlightLength;
        this.highlightAngle = highlightAngle;
        this.hidden = hidden;
    }

    /**
     * Builds new content on each call; no content object is kept here.
     */
    @Override
    public TreeNode resolve(LottieDrawable drawable, BaseLayer layer) {
        return new GradientFillContent(drawable, layer, this);
    }
}
