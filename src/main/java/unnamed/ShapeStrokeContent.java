/*
 * Lottie stroke content that paints a shape stroke in an animated color. The constructor passes
 * the stroke's cap, join, miter limit, opacity, width and dash settings to BaseContentLayer, then
 * creates the color animation, listens to it and adds it to the layer. drawContent reads the
 * current color and any color filter into the paint before the superclass draws. addValueCallback
 * lets callers override the color or install a filter animation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;

public class ShapeStrokeContent extends BaseContentLayer {
    public final BaseLayer layer;
    public final boolean hidden;
    public final String name;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public ShapeStrokeContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeStroke strokeData) {
        super(lottieDrawable, baseLayer, strokeData.capType.toPaintCap(), strokeData.joinType.toPaintJoin(), strokeData.miterLimit, strokeData.opacity, strokeData.width, strokeData.lineDashPattern, strokeData.dashOffset);
        this.layer = baseLayer;
        name = strokeData.name;
        hidden = strokeData.hidden;
        opacityAnimation = strokeData.color.createAnimation();
        opacityAnimation.listeners.add(this);
        baseLayer.addAnimation(opacityAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // A STROKE_COLOR callback replaces the color animation's value callback instead of adding
        // a new animation.
        if (property == LottieProperty.STROKE_COLOR) {
            opacityAnimation.valueCallback = (LottieValueCallback<Integer>) callback;
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter animation is removed first, so the layer never holds two of them
            // for this content.
            if (colorFilterAnimation != null) {
                layer.animations.remove(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback, null);
                colorFilterAnimation.listeners.add(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden strokes draw nothing, so no color or filter is applied.
        if (hidden) {
            return;
        }
        // The color is taken from the current keyframe at its interpolated progress.
        paint.setColor(((IntKeyframeAnimation) opacityAnimation).getIntValue(((IntKeyframeAnimation) opacityAnimation).getCurrentKeyframe(), ((IntKeyframeAnimation) opacityAnimation).getInterpolatedCurrentKeyframeProgress()));

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.drawContent(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
