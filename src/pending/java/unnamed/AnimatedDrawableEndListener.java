/*
 * When an animator ends, calls DrawableBase.updateAnimating with the drawable and two false flags.
 * Then, unless the drawable is paused or has no callback list, it calls onAnimationEnd with the
 * drawable on each registered Animatable2Compat callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Слушатель окончания анимации, уведомляет колбэки drawable.
 */
public class AnimatedDrawableEndListener extends AnimatorListenerAdapter {

    public final DrawableBase drawable;

    public AnimatedDrawableEndListener(final DrawableBase drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        DrawableBase.updateAnimating(drawable, false, false );
        if (drawable.animationCallbacks != null && !drawable.paused) {
            for (Animatable2Compat.AnimationCallback callback : drawable.animationCallbacks) {
                callback.onAnimationEnd(drawable);
            }
        }
    }
}
