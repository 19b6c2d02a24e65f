/*
 * On each repeat of the animation, moves the animator's indicator to the next colour, wrapping at
 * the end, and sets restartRequested.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CarouselAnimationListener extends AnimatorListenerAdapter {
    public final LinearIndeterminateAnimator carousel;
    
    public CarouselAnimationListener(LinearIndeterminateAnimator main) {
        carousel = main;
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // Cycles through indicatorColors: with three colours, the index runs 0, 1, 2, 0.
        carousel.indicatorIndex = (carousel.indicatorIndex + 1) % carousel.spec.indicatorColors.length;
        carousel.restartRequested = true;
    }
}
