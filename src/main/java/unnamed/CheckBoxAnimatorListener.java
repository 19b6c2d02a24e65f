/*
 * Animates an AnimCheckBox frame by frame: as the animated fraction goes from 0 to 1, checkScale
 * falls from startValue to 0 and checkAlpha from 255 to 0, while checkProgress stays 0 until the
 * fraction reaches threshold and then grows by scale per unit of fraction.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.pelbenix.messenger.view.AnimCheckBox;

public class CheckBoxAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimCheckBox checkBox;
    public final float scale;
    public final float startValue;
    public final float threshold;

    public CheckBoxAnimatorListener(final AnimCheckBox checkBox, final float startValue, final float threshold, final float scale) {
        this.checkBox = checkBox;
        this.startValue = startValue;
        this.threshold = threshold;
        this.scale = scale;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float animatedFraction = valueAnimator.getAnimatedFraction();
        final float n = 1.0f - animatedFraction;
        this.checkBox.checkScale = this.startValue * n;
        final float threshold = this.threshold;
        if (animatedFraction >= threshold) {
            // Example: threshold 0.5, scale 100 and fraction 0.75 give progress 25, checkScale
            // startValue times 0.25 and alpha 63.
            this.checkBox.checkProgress = (int) ((animatedFraction - threshold) * this.scale);
        } else {
            this.checkBox.checkProgress = 0.0f;
        }
        this.checkBox.checkAlpha = (int) (n * 255.0f);
        this.checkBox.invalidate();
    }
}
