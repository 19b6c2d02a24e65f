/*
 * Draws a filled shape for an animation layer. The constructor builds colour and opacity
 * animations from the ShapeFill and registers them with the layer. linkNodes gathers the path
 * providers that come after this fill in its group, and drawContent merges their paths into one
 * Path and paints it. A change in any registered animation invalidates the drawable so it redraws.
 * addValueCallback lets callers replace the colour or opacity at run time or add a colour filter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/** Fills the paths after it in its group with an animated colour and opacity. */
public class FillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
    public final Path path = new Path();
    public final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final List<PathProvider> paths = new ArrayList<>();
    public final LottieDrawable drawable;
    @Nullable
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    @Nullable
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public FillContent(LottieDrawable drawable, BaseLayer layer, ShapeFill fill) {
        this.layer = layer;
        this.name = fill.name;
        this.hidden = fill.hidden;
        this.drawable = drawable;
        // The fill type decides which regions count as inside where subpaths overlap.
        path.setFillType(fill.fillType);
        // When either colour or opacity is missing, no animations are created and drawContent
        // draws nothing.
        if (fill.color == null || fill.opacity == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }
        colorAnimation = fill.color.createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
        opacityAnimation = fill.opacity.createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
    }

    @Override
    public void onValueChanged() {
        // Called by every animation this fill registered, including a colour filter added later.
        drawable.invalidateSelf();
    }

    @Override
    public void linkNodes(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
        // Only contents after this fill are gathered. Contents before it are not filled by it.
        for (int i = 0; i < contentsAfter.size(); i++) {
            TreeNode content = contentsAfter.get(i);
            if (content instanceof PathProvider) {
                paths.add((PathProvider) content);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden || colorAnimation == null || opacityAnimation == null) {
            return;
        }
        paint.setColor(colorAnimation.getValue());
        // Combines parent alpha and opacity as fractions. With parentAlpha 255 and opacity 50, the
        // sum is 1.0 × 0.5 × 255 = 127.5, which truncates to 127. The clamp keeps a callback value
        // outside 0 to 100 within 0 to 255.
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // The path is rebuilt on every draw, so it follows the current child paths and parent
        // matrix.
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Widens the bounds by one unit on each side, so a left of 10 and a right of 20 become 9
        // and 21.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // A colour or opacity callback takes effect only when that animation exists; otherwise it
        // is dropped silently.
        if (property == LottieProperty.COLOR && colorAnimation != null) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.OPACITY && opacityAnimation != null) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old filter animation is removed from the layer before it is replaced, so the
            // layer stops updating it. A null callback clears the field.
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
