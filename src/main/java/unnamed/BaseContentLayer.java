/*
 * Builds its opacity, width, dash and dash-offset animations from the animatable data given to the
 * constructor. It registers each with the layer and listens to each, so every value change
 * invalidates the drawable. linkNodes must run before drawing: it collects the trim paths placed
 * before this content and the path providers placed after it. On each frame, drawContent turns the
 * current animation values into paint settings and strokes the combined path. computeBounds
 * rebuilds the same shared path to measure it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the paths after it in its group: width, opacity, caps, joins and dash pattern are
 * animated; the subclass sets the paint's colour or shader.
 */
public abstract class BaseContentLayer implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final LottieDrawable lottieDrawable;
    public final BaseLayer layer;
    public final List<PathProvider> paths = new ArrayList<>();
    public final PathKeyframeList trimPaths = new PathKeyframeList();
    /**
     * Sized once to the number of dash entries and refilled on every draw, so no array is
     * allocated per frame.
     */
    public final float[] dashPatternValues;
    public final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
    public final BaseKeyframeAnimation<?, Float> widthAnimation;
    public final BaseKeyframeAnimation<?, Integer> opacityAnimation;
    public final List<BaseKeyframeAnimation<?, Float>> dashPatternAnimations;
    @Nullable
    public final BaseKeyframeAnimation<?, Float> dashPatternOffsetAnimation;
    /**
     * Null until a COLOR_FILTER callback is added, and set back to null when that callback is
     * removed.
     */
    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public BaseContentLayer(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
                            float miterLimit, IntegerKeyframeAnimation opacity, AnimatableValueData width,
                            List<AnimatableValueData> dashPattern, @Nullable AnimatableValueData offset) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        dashPatternOffsetAnimation = offset == null ? null : offset.createAnimation();
        dashPatternAnimations = new ArrayList<>(dashPattern.size());
        dashPatternValues = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); i++) {
            dashPatternAnimations.add(dashPattern.get(i).createAnimation());
        }
        // Registering with the layer lets the layer advance these animations with its progress.
        // Listening to them makes onValueChanged redraw when they move.
        layer.addAnimation(opacityAnimation);
        layer.addAnimation(widthAnimation);
        opacityAnimation.addUpdateListener(this);
        widthAnimation.addUpdateListener(this);
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            layer.addAnimation(dashPatternAnimations.get(i));
            dashPatternAnimations.get(i).addUpdateListener(this);
        }
        if (dashPatternOffsetAnimation != null) {
            layer.addAnimation(dashPatternOffsetAnimation);
            dashPatternOffsetAnimation.addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void linkNodes(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
        // Trim paths are taken only from contents before this one, and each gets this layer as a
        // listener, so changes to the trim redraw the stroke.
        for (int i = 0; i < contentsBefore.size(); i++) {
            TreeNode content = contentsBefore.get(i);
            if (content instanceof PathAnimationEntry) {
                PathAnimationEntry trimPath = (PathAnimationEntry) content;
                trimPaths.entries.add(trimPath);
                trimPath.listeners.add(this);
            }
        }
        // Only contents after this one that provide paths are stroked; if none are linked, the
        // drawn path is empty.
        for (int i = 0; i < contentsAfter.size(); i++) {
            TreeNode content = contentsAfter.get(i);
            if (content instanceof PathProvider) {
                paths.add((PathProvider) content);
            }
        }
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A matrix that collapses an axis would draw nothing, so the frame is skipped.
        if (Utils.hasZeroScaleAxis(parentMatrix)) {
            return;
        }
        // Opacity is a percentage scaled by the parent's alpha: parentAlpha 255 and opacity 50
        // give 0.5 × 255 = 127.5, cast to 127. The result is then clamped to 0–255.
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        float scale = Utils.getScale(parentMatrix);
        // Width is scaled by the parent matrix's scale. A width of 0 or less makes the frame
        // return before any dash or path work.
        paint.setStrokeWidth(widthAnimation.getValue() * scale);
        if (paint.getStrokeWidth() <= 0) {
            return;
        }
        applyDashPattern(scale);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // The path is cleared first because it is shared with computeBounds and would otherwise
        // keep the previous frame's outlines.
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        // The combined path is handed to the trim paths before it is stroked.
        trimPaths.measure(path);
        canvas.drawPath(path, paint);
    }

    private void applyDashPattern(float scale) {
        if (dashPatternAnimations.isEmpty()) {
            return;
        }
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            dashPatternValues[i] = dashPatternAnimations.get(i).getValue();
            // Even entries are dashes and are kept at least 1; odd entries are gaps and are kept
            // at least 0.1. Both are then scaled, so [0, 0] at scale 2 becomes [2, 0.2].
            if (i % 2 == 0) {
                dashPatternValues[i] = Math.max(dashPatternValues[i], 1f);
            } else {
                dashPatternValues[i] = Math.max(dashPatternValues[i], 0.1f);
            }
            dashPatternValues[i] *= scale;
        }
        float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.getValue() * scale;
        // A new DashPathEffect is set on each draw, because the pattern values and offset are
        // animated.
        paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(rect, false);
        float width = widthAnimation.getValue() / 2f;
        // Grows the path's bounds by half the stroke width on each side, then by 1 more: x from 0
        // to 10 with width 4 becomes -2 to 12, then -3 to 13.
        rect.set(rect.left - width, rect.top - width, rect.right + width, rect.bottom + width);
        outBounds.set(rect);
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Opacity and stroke width keep their animations and only swap in the callback. Other
        // properties not matched here are ignored.
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old colour-filter animation is removed from the layer before it is replaced, so
            // the layer never drives two at once. A null callback only clears it.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback, null);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
