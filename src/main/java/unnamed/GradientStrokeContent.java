package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.model.content.GradientType;
import androidx.collection.LongSparseArray;

/**
 * Draws a linear or radial gradient fill and caches the built shaders, keyed by the rounded
 * progress of the three animations.
 */
public class GradientStrokeContent extends BaseContentLayer {
    public final LongSparseArray<LinearGradient> linearCache = new LongSparseArray<>();
    public final LongSparseArray<RadialGradient> radialCache = new LongSparseArray<>();
    public final RectF gradientBounds = new RectF();

    public final String name;
    public final GradientType gradientType;
    public final int cacheSteps;
    public final boolean hidden;

    public final BaseKeyframeAnimation<GradientColor, GradientColor> colorStops;
    public final BaseKeyframeAnimation<PointF, PointF> startPoint;
    public final BaseKeyframeAnimation<PointF, PointF> endPoint;

    @Nullable public ValueCallbackKeyframeAnimation colorCallback;

    public GradientStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientStroke fillData) {
        super(lottieDrawable, layer, fillData.cap.toPaintCap(), fillData.join.toPaintJoin(),
                fillData.miterLimit, fillData.opacity, fillData.width, fillData.lineDashPattern,
                fillData.dashOffset);
        this.name = fillData.name;
        this.gradientType = fillData.gradientType;
        this.hidden = fillData.hidden;
        // Number of cache buckets per animation, e.g. a duration of 1000 gives 31. Below 32 it is
        // 0, every key becomes 17, and one cached gradient is reused.
        this.cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / 32f);

        colorStops = fillData.gradientColor.createAnimation();
        // Each animation reports changes to this content and is registered with the layer, so the
        // layer drives its progress.
        colorStops.listeners.add(this);
        layer.addAnimation(colorStops);

        startPoint = fillData.startPoint.createAnimation();
        startPoint.listeners.add(this);
        layer.addAnimation(startPoint);

        endPoint = fillData.endPoint.createAnimation();
        endPoint.listeners.add(this);
        layer.addAnimation(endPoint);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // Replacing the color callback first removes the previous callback animation from the
        // layer; a null callback only clears it.
        if (property == LottieProperty.GRADIENT_COLOR) {
            if (colorCallback != null) {
                layer.animations.remove(colorCallback);
            }
            if (callback == null) {
                colorCallback = null;
            } else {
                colorCallback = new ValueCallbackKeyframeAnimation(callback, null);
                colorCallback.listeners.add(this);
                layer.addAnimation(colorCallback);
            }
        }
    }

    /**
     * When the callback supplies the same number of colors, they are written into the passed array
     * itself, so the caller's array changes. Without a callback the input is returned unchanged.
     */
    public final int[] resolveColors(int[] colors) {
        if (colorCallback != null) {
            // The callback value must be an Integer array; each element is unboxed below.
            Integer[] callbackColors = (Integer[]) colorCallback.getValue();
            if (colors.length == callbackColors.length) {
                for (int i=0; i<colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                // The callback supplies a different number of colors, so a new array is needed.
                colors = new int[callbackColors.length];
                for (int i=0; i<callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }
        return colors;
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        // Fills gradientBounds for the current parent matrix.
        computeBounds(gradientBounds, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = getLinearGradient();
        } else {
            shader = getRadialGradient();
        }
        // A cached shader may be returned, so its local matrix is reset to the current parent
        // matrix on every draw.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        super.drawContent(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Example with 31 steps: start progress 0.5 rounds to 16 and the others to 0, giving 17 * 31 *
     * 16 = 8432. A zero factor is skipped so it does not zero the whole key.
     */
    public final int getCacheKey() {
        int startPointProgress = Math.round(startPoint.progress * cacheSteps);
        int endPointProgress = Math.round(endPoint.progress * cacheSteps);
        int colorStopsProgress = Math.round(colorStops.progress * cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorStopsProgress != 0) {
            hash = hash * 31 * colorStopsProgress;
        }
        return hash;
    }

    private Shader getLinearGradient() {
        int cacheKey = getCacheKey();
        // A cache hit returns the existing shader without reading the current point or color
        // values.
        LinearGradient gradient = linearCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColor gradientColor = colorStops.getValue();
        int[] colors = resolveColors(gradientColor.colors);
        float[] positions = gradientColor.positions;

        gradient =
                new LinearGradient(
                        startPoint.x,
                        startPoint.y,
                        endPoint.x,
                        endPoint.y,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);

        linearCache.put(cacheKey, gradient);
        return gradient;
    }

    private Shader getRadialGradient() {
        int cacheKey = getCacheKey();
        RadialGradient gradient = radialCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColor gradientColor = colorStops.getValue();
        int[] colors = resolveColors(gradientColor.colors);
        float[] positions = gradientColor.positions;
        // The radius is the distance from start to end point, e.g. start (0,0) and end (3,4) give
        // 5. RadialGradient rejects a radius that is not positive, which happens when the two
        // points coincide.
        float r = (float) Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y);
        if (r <= 0) {
            r = Float.MIN_VALUE;
        }
        gradient =
                new RadialGradient(
                        startPoint.x,
                        startPoint.y,
                        r,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);
        radialCache.put(cacheKey, gradient);
        return gradient;
    }
}
