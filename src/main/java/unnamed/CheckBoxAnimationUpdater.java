/*
 * Animator listener that maps the animation's fraction onto an AnimCheckBox's progress, fade
 * offset and alpha fields, then redraws the box on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.pelbenix.messenger.view.AnimCheckBox;

/**
 * Updates the checkbox progress, fade offset and alpha while animating.
 */
public class CheckBoxAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final AnimCheckBox checkBox;
    public final float maxProgress;
    public final float fadeThreshold;
    public final float fadeScale;

    public CheckBoxAnimationUpdater(AnimCheckBox checkBox, float maxProgress, float fadeThreshold, float fadeScale) {
        this.checkBox = checkBox;
        this.maxProgress = maxProgress;
        this.fadeThreshold = fadeThreshold;
        this.fadeScale = fadeScale;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = animation.getAnimatedFraction();
        checkBox.progress = maxProgress * val;
        // The offset shrinks linearly to zero as the fraction reaches fadeThreshold; for example,
        // threshold 0.5, scale 20 and fraction 0.25 give (0.5-0.25)*20 = 5.
        if (val <= fadeThreshold)
            checkBox.fadeOffset = (int) ((fadeThreshold - val) * fadeScale);
        else
            checkBox.fadeOffset = 0;
        // Alpha rises from 0 to 255 with the fraction; for example, 0.5 gives 127 after
        // truncation.
        checkBox.checkAlpha = (int) (255 * val);
        checkBox.invalidate();
    }
}
