/*
 * A new listener is made for each animation. The holder's animatorSet field marks the current one,
 * and this listener clears that field when that animation ends or is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the poll screen's progress animation: the hidden side of the swap becomes invisible.
 */
public final class PollProgressAnimationEndListener extends AnimatorListenerAdapter {
    public final PollEditHolder holder;
    public final boolean show;

    public PollProgressAnimationEndListener(PollEditHolder holder, boolean show) {
        this.holder = holder;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A newer animation may already have replaced animatorSet, so a late end from an old
        // animation is ignored and hides nothing.
        if (holder.animatorSet == null || !holder.animatorSet.equals(animation)) {
            return;
        }
        if (show) {
            holder.menuItem.getContentView().setVisibility(View.INVISIBLE);
        } else {
            holder.progressView.setVisibility(View.INVISIBLE);
        }
        holder.animatorSet = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel only clears the field and leaves the visibility of both views as it is.
        if (holder.animatorSet != null && holder.animatorSet.equals(animation)) {
            holder.animatorSet = null;
        }
    }
}
