/*
 * Moves a ColorCycleView's current color index on at each animation repeat.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ColorCycleListener extends AnimatorListenerAdapter {
    public final ColorCycleView indicator;

    public ColorCycleListener(ColorCycleView indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // Steps four colors per repeat and wraps by the color count: with 6 colors, index 4 goes
        // to 2.
        indicator.currentIndex = (indicator.currentIndex + 4) % indicator.config.colors.length;
    }
}
