/*
 * Starts one batch of item change animations. For each AnimationInfo, the old holder's view slides
 * by the position delta while fading out, and the new holder's view slides back to zero offset
 * while fading in. Both use the animator's changeDuration, and each animated holder is recorded in
 * changeAnimations. After starting the whole batch, the runner empties the list and removes it
 * from the animator's pendingChanges.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.pelbenix.messenger.ui.RecyclerView;

import java.util.ArrayList;

public class PendingAnimationsRunner implements Runnable {
    public final ItemAnimator animator;
    public final ArrayList changes;

    public PendingAnimationsRunner(final ItemAnimator animator, final ArrayList changes) {
        this.animator = animator;
        this.changes = changes;
    }

    @Override
    public void run() {
        // The raw list is cast on iteration, so every element must be an AnimationInfo, or a
        // ClassCastException is thrown.
        for (final ItemAnimator.AnimationInfo animationInfo : (ArrayList<ItemAnimator.AnimationInfo>) this.changes) {
            final ItemAnimator secondAnimator = this.animator;
            final RecyclerView.ViewHolder oldHolder = animationInfo.oldHolder;
            View newView = null;
            View oldView;
            // Either holder may be null; only views that exist are animated.
            if (oldHolder == null) {
                oldView = null;
            }
            else {
                oldView = oldHolder.itemView;
            }
            final RecyclerView.ViewHolder newHolder = animationInfo.newHolder;
            if (newHolder != null) {
                newView = newHolder.itemView;
            }
            if (oldView != null) {
                final ViewPropertyAnimatorCompat animate = ViewCompat.animate(oldView);
                animate.setDuration(secondAnimator.changeDuration);
                // The holder is recorded in changeAnimations before the animation starts.
                secondAnimator.changeAnimations.add(animationInfo.oldHolder);
                // The view moves by the change in position. For example, fromX 10 and toX 40
                // translate it by 30 while its alpha falls to 0.
                animate.translationX((float)(animationInfo.toX - animationInfo.fromX));
                animate.translationY((float)(animationInfo.toY - animationInfo.fromY));
                animate.alpha(0.0f).setListener(new OldViewChangeListener(secondAnimator, animationInfo, animate)).start();
            }
            if (newView != null) {
                final ViewPropertyAnimatorCompat animate2 = ViewCompat.animate(newView);
                secondAnimator.changeAnimations.add(animationInfo.newHolder);
                // The new view animates from its current translation and alpha to zero offset and
                // full alpha.
                animate2.translationX(0.0f).translationY(0.0f).setDuration(secondAnimator.changeDuration).alpha(1.0f).setListener(new NewViewChangeListener(secondAnimator, animationInfo, animate2, newView)).start();
            }
        }
        // The batch is emptied and dropped from pendingChanges only after every animation in it
        // has been started.
        this.changes.clear();
        this.animator.pendingChanges.remove(this.changes);
    }
}
