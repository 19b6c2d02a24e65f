/*
 * Animator update listener that drives a cell's alpha from the animator's float value. When the
 * value reaches the end, it makes the cell fully opaque and clears its background.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.pelbenix.messenger.demo.cell.BaseCell;

public final class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public FadeInUpdateListener(BaseCell basecell) {
        view = basecell;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        FrameLayout framelayout = view;
        float f;
        framelayout.getClass();
        f = (Float) valueanimator.getAnimatedValue();
        framelayout.setAlpha(f);
        // Any value at or above 1, such as an overshoot of 1.05, pins alpha to 1 and sets the
        // background to color 0, which is fully transparent.
        if (f >= 1.0F) {
            framelayout.setAlpha(1f);
            framelayout.setBackgroundColor(0);
        }
    }

    public final BaseCell view;
}
