/*
 * Adapter that, when the wrapped runner's animation ends, first finishes the runner and then
 * reports the runner's animator to its listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationRunner holder;

    public AnimationEndListener(AnimationRunner viewHolder) {
        super();
        holder = viewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.finish();
        holder.listener.onAnimationEnd(holder.animator);
    }
}
