/*
 * Runs the entry animation for a bottom bar. When the bar's c is set, it is made visible if it
 * already has a parent, then animated one of two ways by its animation mode. Mode 1 runs a 0 to 1
 * animator and a 0.8 to 1 animator together for 150 ms and calls onViewShown when they end. Any
 * other mode first displaces c by the int from c() and animates that displacement back to 0 over
 * 250 ms. The per-frame work is done by the listener objects attached here.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarShowAnimation implements Runnable {
    public final BaseTransientBottomBar bar;

    public SnackbarShowAnimation(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override
    public void run() {
        if (this.bar.c != null) {
            if (this.bar.c.getParent() != null) {
                // 0 is View.VISIBLE; a view with no parent is not made visible but is still
                // animated below.
                this.bar.c.setVisibility(0);
            }
            if (this.bar.c.getAnimationMode() == 1) {
                BaseTransientBottomBar baseTransientBottomBar = this.bar;
                baseTransientBottomBar.getClass();
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                ofFloat.setInterpolator(MathUtils.ENTER_INTERPOLATOR);
                // Both listeners get the bar itself, not the animator, so each applies its
                // animated value to the bar.
                ofFloat.addUpdateListener(new SnackbarFadeListener(baseTransientBottomBar));
                ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.8f, 1.0f);
                ofFloat2.setInterpolator(MathUtils.SCALE_INTERPOLATOR);
                ofFloat2.addUpdateListener(new SnackbarScaleListener(baseTransientBottomBar));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ofFloat, ofFloat2);
                // The set's duration overrides both child animators, so fade and scale finish
                // together.
                animatorSet.setDuration(150L);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The bar is reported as shown only after the whole set has ended, not
                        // when it starts.
                        baseTransientBottomBar.onViewShown();
                    }
                });
                animatorSet.start();
            } else {
                BaseTransientBottomBar baseTransientBottomBar2 = this.bar;
                // Start offset for the slide, for example 120: the view is displaced by 120 first
                // and the animator then counts 120 down to 0.
                int c = baseTransientBottomBar2.c();
                // The static flag p picks how the starting displacement is applied, moving the
                // view's layout bounds or setting its translation; either way it starts displaced
                // by c.
                if (BaseTransientBottomBar.p) {
                    ViewCompat.offsetTopAndBottom(baseTransientBottomBar2.c, c);
                } else {
                    baseTransientBottomBar2.c.setTranslationY((float) c);
                }
                ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setIntValues(c, 0);
                valueAnimator.setInterpolator(MathUtils.SLIDE_INTERPOLATOR);
                valueAnimator.setDuration(250L);
                valueAnimator.addListener(new SnackbarSlideListener(baseTransientBottomBar2));
                // The update listener is given the start offset c as well as the bar, and the
                // slide listener handles the animator's lifecycle events.
                valueAnimator.addUpdateListener(new SnackbarTranslationListener(baseTransientBottomBar2, c));
                valueAnimator.start();
            }
        }
    }
}
