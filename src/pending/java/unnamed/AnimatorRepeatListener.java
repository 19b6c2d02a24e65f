/*
 * Animator listener for a linear indeterminate drawable: each repeat moves to the next indicator
 * color, and the end of the animation completes a stop that was requested earlier.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class AnimatorRepeatListener extends AnimatorListenerAdapter {

  public final LinearIndeterminateDrawable drawable;

  public AnimatorRepeatListener(LinearIndeterminateDrawable drawable) {
    this.drawable = drawable;
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    super.onAnimationRepeat(animation);
    // Wraps around the colors: with 3 colors the index goes 0, 1, 2, 0. restartNeeded is set for
    // the drawable to act on.
    drawable.segmentIndex = (drawable.segmentIndex + 1) % drawable.spec.indicatorColors.length;
    drawable.restartNeeded = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (drawable.endRequested) {
      // Infinite repeat is restored before the end is reported, so the animator can run again; the
      // request flag is cleared last.
      drawable.animator.setRepeatCount(ValueAnimator.INFINITE);
      drawable.animationCallback.onAnimationEnd(drawable.indicatorDrawable);
      drawable.endRequested = false;
    }
  }
}
