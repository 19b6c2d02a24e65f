/*
 * Caches a point built from its x and y child animations, and lets a separate Float callback
 * replace either coordinate when the point is read. setProgress drives both children, caches their
 * values and notifies listeners. getValue then builds the result from the callbacks or from that
 * cache.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

/**
 * Combine separate x and y {@link BaseKeyframeAnimation}s into a single
 * point {@link BaseKeyframeAnimation} which represents the full
 * x and y point that an animatable value will use.
 */
public class SplitDimensionKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {

  @Nullable
  public LottieValueCallback<Float> xCallback;
  @Nullable
  public LottieValueCallback<Float> yCallback;

  /**
   * The last x and y read from the children, refreshed only by setProgress.
   */
  public final PointF tempPoint = new PointF();
  /**
   * Reused for every read, so a returned point is overwritten by the next getValue call; a caller
   * that keeps it must copy it.
   */
  public final PointF resultPoint = new PointF();

  public final BaseKeyframeAnimation<Float, Float> xAnimation;
  public final BaseKeyframeAnimation<Float, Float> yAnimation;

  public SplitDimensionKeyframeAnimation(BaseKeyframeAnimation<Float, Float> xAnimation, BaseKeyframeAnimation<Float, Float> yAnimation) {
    // Has no keyframes of its own, because every value comes from the two child animations.
    super(Collections.<Keyframe<PointF>>emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
    // Fills tempPoint from the children straight away, using the inherited progress field.
    setProgress(progress);
  }

  @Override
  public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    tempPoint.set(xAnimation.getValue(), yAnimation.getValue());
    // Listeners are notified here directly; the superclass setProgress is not called.
    for (int i = 0; i < listeners.size(); i++) {
      AnimationListener listener = listeners.get(i);
      listener.onValueChanged();
    }
  }

  @Override public PointF getValue() {
    // Reads with a keyframe progress of 0.
    return getValue(0.0f);
  }

  @Override public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    return getValue(keyframeProgress);
  }

  public PointF getValue(float keyframeProgress) {
    LottieValueCallback<Float> xCallback = this.xCallback;
    Float x = null;
    if (xCallback != null) {
      Keyframe<Float> xKeyframe = xAnimation.getCurrentKeyframe();
      if (xKeyframe != null) {
        float progress = xAnimation.getInterpolatedCurrentKeyframeProgress();
        // A missing end frame falls back to the start frame. keyframeProgress is passed twice, and
        // the child's interpolated keyframe progress is passed last.
        Float xEndFrame = xKeyframe.endFrame;
        x = xCallback.getValueInternal(xKeyframe.startFrame,
                xEndFrame == null ? xKeyframe.startFrame : xEndFrame,
            xKeyframe.startValue, xKeyframe.endValue, keyframeProgress, keyframeProgress, progress);
      }
    }

    LottieValueCallback<Float> yCallback = this.yCallback;
    Float y = null;
    if (yCallback != null) {
      Keyframe<Float> yKeyframe = yAnimation.getCurrentKeyframe();
      if (yKeyframe != null) {
        float progress = yAnimation.getInterpolatedCurrentKeyframeProgress();
        Float yEndFrame = yKeyframe.endFrame;
        y = yCallback.getValueInternal(yKeyframe.startFrame,
                yEndFrame == null ? yKeyframe.startFrame : yEndFrame,
            yKeyframe.startValue, yKeyframe.endValue, keyframeProgress, keyframeProgress, progress);
      }
    }
    // Each coordinate prefers its callback's value and falls back to tempPoint. With tempPoint
    // (10, 20), an x callback returning 5 and no y callback, the result is (5, 20). A callback is
    // skipped when its child has no current keyframe.
    if (x == null) {
      resultPoint.set(tempPoint.x, 0f);
    } else {
      resultPoint.set(x, 0f);
    }
    if (y == null) {
      resultPoint.set(resultPoint.x, tempPoint.y);
    } else {
      resultPoint.set(resultPoint.x, y);
    }
    return resultPoint;
  }
}
