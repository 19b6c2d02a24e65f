/*
 * Forwards an animator's start, cancel and end events to an ExtendedFabAnimator callback, using
 * wasCancelled to tell a finished run from a cancelled one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class FabAnimationListener extends AnimatorListenerAdapter {

    public final ExtendedFabAnimator callback;
    public boolean wasCancelled;

    public FabAnimationListener(ExtendedFloatingActionButton fab, ExtendedFabAnimator callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        wasCancelled = true;
        callback.hide();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel too, so the flag set on cancel
        // keeps that run from reaching addListener(null).
        callback.cancelAnimation();

        if (!wasCancelled) {
            callback.addListener(null);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        callback.onAnimationStart(animation);
        wasCancelled = false;
    }
}
