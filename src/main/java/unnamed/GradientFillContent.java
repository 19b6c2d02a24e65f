/*
 * Fills the paths of the shapes linked after it with an animated linear or radial gradient. The
 * constructor subscribes to four keyframe animations (colors, opacity, start point, end point) and
 * registers them with the layer, so any change invalidates the drawable. Each draw rebuilds the
 * combined path and picks a shader from a cache keyed by quantized animation progress. It then
 * draws with the animated opacity. Value callbacks can override opacity, color filter and gradient
 * colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent
    implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
  public final RectF boundsRect = new RectF();
  public final Paint paint = new LPaint(1);
  /**
   * Filled by linkNodes with the path-providing siblings that follow this fill; computeBounds and
   * drawContent both merge their paths.
   */
  public final List<PathProvider> paths = new ArrayList<>();
  /**
   * Scratch path reused across calls, reset and refilled on each bounds or draw pass.
   */
  public final Path path = new Path();
  public final BaseLayer layer;

  @NonNull public final String name;
  public final boolean hidden;
  public final LottieDrawable drawable;
  public final GradientType gradientType;
  public final int cacheSteps;
  public final BaseKeyframeAnimation<GradientColor, GradientColor> gradientColorAnimation;
  public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
  public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
  public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;


  @Nullable public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  /**
   * Shader caches keyed by getCacheKey; an entry is built once per quantized progress combination
   * and the caches are only cleared when a gradient color callback is set.
   */
  public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
  public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
  /**
   * Set only by addValueCallback for GRADIENT_COLOR; when non-null its Integer[] value replaces
   * the keyframe colors.
   */
  @Nullable public ValueCallbackKeyframeAnimation colorCallbackAnimation;

  public GradientFillContent(LottieDrawable drawable, BaseLayer layer, GradientFill fillData) {
    this.layer = layer;
    name = fillData.name;
    hidden = fillData.hidden;
    this.drawable = drawable;
    gradientType = fillData.gradientType;
    path.setFillType(fillData.fillType);
    // Quantization steps for the cache key are the duration divided by 32 and truncated. A
    // duration of 3200 gives 100 steps, while a duration under 32 gives 0, which makes every cache
    // key 17.
    cacheSteps = (int) (drawable.getComposition().getDuration() / 32f);

    gradientColorAnimation = fillData.gradientColor.createAnimation();
    // Each animation notifies this fill on change and is advanced by the layer; the other three
    // follow the same pattern.
    gradientColorAnimation.listeners.add(this);
    layer.addAnimation(gradientColorAnimation);

    opacityAnimation = fillData.opacity.createAnimation();
    opacityAnimation.listeners.add(this);
    layer.addAnimation(opacityAnimation);

    startPointAnimation = fillData.startPoint.createAnimation();
    startPointAnimation.listeners.add(this);
    layer.addAnimation(startPointAnimation);

    endPointAnimation = fillData.endPoint.createAnimation();
    endPointAnimation.listeners.add(this);
    layer.addAnimation(endPointAnimation);
  }

  @Override
  public void onValueChanged() {
    // Any animated value change requests a redraw; whether a cached shader is reused is decided
    // later by the cache key.
    drawable.invalidateSelf();
  }

  @Override
  public void linkNodes(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
    // Only later siblings that provide paths are collected; contentsBefore is not read.
    for (int i = 0; i < contentsAfter.size(); i++) {
      TreeNode content = contentsAfter.get(i);
      if (content instanceof PathProvider) {
        paths.add((PathProvider) content);
      }
    }
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    if (property == LottieProperty.OPACITY) {
      opacityAnimation.valueCallback = (LottieValueCallback<Integer>) callback;
    } else if (property == LottieProperty.COLOR_FILTER) {
      // The previous filter animation is detached from the layer before it is replaced, so a null
      // callback removes the filter animation entirely.
      if (colorFilterAnimation != null) {
        layer.animations.remove(colorFilterAnimation);
      }
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation =
            new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback, null);
        colorFilterAnimation.listeners.add(this);
        layer.addAnimation(colorFilterAnimation);
      }
    } else if (property == LottieProperty.GRADIENT_COLOR) {
      if (colorCallbackAnimation != null) {
        layer.animations.remove(colorCallbackAnimation);
      }
      if (callback == null) {
        colorCallbackAnimation = null;
      } else {
        // Cached shaders hold colors from before the callback, so both caches are emptied before
        // the callback colors take effect.
        linearGradientCache.clear();
        radialGradientCache.clear();

        colorCallbackAnimation = new ValueCallbackKeyframeAnimation<>(callback, null);
        colorCallbackAnimation.listeners.add(this);
        layer.addAnimation(colorCallbackAnimation);
      }
    }
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // applyParents is not consulted; sibling paths are always mapped through parentMatrix.
    path.reset();
    for (int i = 0; i < paths.size(); i++) {
      path.addPath(paths.get(i).getPath(),parentMatrix);
    }
    path.computeBounds(outBounds, false);
    // Pads one unit on each side, so bounds 10,10,50,50 become 9,9,51,51.
    outBounds.set(outBounds.left - 1f, outBounds.top - 1f, outBounds.right + 1f, outBounds.bottom + 1f);
  }

  @Override
  public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    L.beginSection("GradientFillContent#draw");


    // The combined path is rebuilt on every draw so it reflects the siblings' current paths in
    // parent space.
    path.reset();
    for (int i = 0; i < paths.size(); i++) {
      path.addPath(paths.get(i).getPath(), parentMatrix);
    }

    path.computeBounds(boundsRect, false);

    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      shader = getLinearGradient();
    } else {
      shader = getRadialGradient();
    }

    // Gradient points are in content space, so the shader is mapped with the same matrix that was
    // applied to the path.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);

    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    // Opacity runs 0 to 100 and parentAlpha 0 to 255. With parentAlpha 255 and opacity 50 the
    // result is 127.5, truncated to 127, and the clamp keeps any result within 0 to 255.
    int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue()  / 100f) * 255);
    paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
    canvas.drawPath(path, paint);
    L.endSection("GradientFillContent#draw");
  }

  @Override
  public String getName() {
    return name;
  }

  private LinearGradient getLinearGradient() {
    // A hit reuses the shader built for the same quantized progress and skips reading the points
    // and colors.
    int gradientHash = getCacheKey();
    LinearGradient gradient = linearGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    GradientColor gradientColor = gradientColorAnimation.getValue();
    // The callback may overwrite these colors in place or return a new array.
    int[] colors = applyColorCallback(gradientColor.colors);
    float[] positions = gradientColor.positions;
    gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions,
        Shader.TileMode.CLAMP);
    linearGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  private RadialGradient getRadialGradient() {
    int gradientHash = getCacheKey();
    RadialGradient gradient = radialGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    GradientColor gradientColor = gradientColorAnimation.getValue();
    int[] colors = applyColorCallback(gradientColor.colors);
    float[] positions = gradientColor.positions;
    float x0 = startPoint.x;
    float y0 = startPoint.y;
    float x1 = endPoint.x;
    float y1 = endPoint.y;
    // The radius is the distance from the start point to the end point, so (0,0) to (3,4) gives 5.
    float r = (float) Math.hypot(x1 - x0, y1 - y0);
    // RadialGradient rejects a radius that is not positive, so coincident points fall back to a
    // tiny radius.
    if (r <= 0) {
      r = 0.001f;
    }

    gradient = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);

    radialGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  public final int getCacheKey() {
    // Each progress value in 0 to 1 is scaled by cacheSteps and rounded, so with 100 steps a
    // progress of 0.5 becomes 50.
    int startPointProgress = Math.round(startPointAnimation.progress * cacheSteps);
    int endPointProgress = Math.round(endPointAnimation.progress * cacheSteps);
    int colorProgress = Math.round(gradientColorAnimation.progress * cacheSteps);
    int hash = 17;
    // Zero components leave the hash unchanged. With start 50, end 0 and color 25 the key is
    // 17*31*50*31*25 = 20421250; larger products wrap as int overflow.
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }
    return hash;
  }

  /**
   * Replaces the colors with those of the color callback, if one is set. The given array is
   * overwritten when the sizes match; otherwise a new array is returned.
   */
  public final int[] applyColorCallback(int[] colors) {
    if (colorCallbackAnimation == null) {
      return colors;
    }
    // The callback value must be an Integer[]; each element is unboxed into the int array.
    Integer[] callbackColors = (Integer[]) colorCallbackAnimation.getValue();
    if (colors.length == callbackColors.length) {
      for (int i = 0; i < colors.length; i++) {
        colors[i] = callbackColors[i];
      }
    } else {
      colors = new int[callbackColors.length];
      for (int i = 0; i < callbackColors.length; i++) {
        colors[i] = callbackColors[i];
      }
    }
    return colors;
  }
}
