/*
 * Drives an AnimateCheckBox's drawing progress from a ValueAnimator, redrawing the box on each
 * frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.pelbenix.messenger.view.AnimateCheckBox;

public class CheckBoxAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimateCheckBox checkBox;

    public CheckBoxAnimationListener(AnimateCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type fails the cast.
        float value = (float) animation.getAnimatedValue();
        checkBox.progress = value;
        checkBox.invalidate();

        // Clears the animating flag once progress reaches 1, for example on the last frame of a
        // 0-to-1 animator. A run that stops short of 1 leaves the flag set.
        if (value >= 1f) {
            checkBox.animating = false;
        }
    }
}
