/*
 * Moves a snackbar view as a ValueAnimator runs, by reading each frame's integer value.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTransientBottomBar bar;
    /**
     * Holds the last animated value, so each frame shifts only by the difference and the shifts
     * add up to the current value.
     */
    public int previousValue;

    public SnackbarAnimatorListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
        this.previousValue = 0;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        // Either shift the view by the delta since the last frame or set its translation directly.
        if (BaseTransientBottomBar.p) {
            // Example: values 0, 10 and 25 give offsets of 10 and then 15, for a total of 25.
            ViewCompat.offsetTopAndBottom(bar.c, intValue - previousValue);
        } else {
            bar.c.setTranslationY(intValue);
        }
        // Updated on both paths, so a later delta is measured from this frame.
        previousValue = intValue;
    }
}
