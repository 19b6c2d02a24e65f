/*
 * Starts change animations for a RecyclerView item animator: it works out the start and end
 * positions and hands the work to the DefaultChangeAnimator that this object is cast to. When the
 * same holder stays in place for the change, it calls animateChangeImpl. When there are two
 * holders, it keeps the old view's look, places the new view over it invisibly, and queues a
 * ChangeInfo in pendingChanges to run later.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.pelbenix.messenger.ui.RecyclerView;

public abstract class ChangeAnimationBase extends RecyclerView.ItemAnimator {
    public abstract boolean animateChangeImpl(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);

    public ChangeAnimationBase() {
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo changeFlags, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postChangeFlags) {
        int left = changeFlags.left;
        int top = changeFlags.top;
        int toLeft;
        int toTop;
        // For an ignored new holder the end position is set to the start position, so no movement
        // is animated.
        if (newHolder.shouldIgnore()) {
            toLeft = changeFlags.left;
            toTop = changeFlags.top;
        } else {
            toLeft = postChangeFlags.left;
            toTop = postChangeFlags.top;
        }
        // Every instance of this class is a DefaultChangeAnimator
        DefaultChangeAnimator animator = (DefaultChangeAnimator) this;
        boolean started;
        if (oldHolder == newHolder) {
            started = animator.animateChangeImpl(oldHolder, left, top, toLeft, toTop);
        } else {
            // These values are read before resetAnimation and written back after it, so the old
            // view keeps the position and opacity it had when the change began.
            float translationX = ViewCompat.getTranslationX(oldHolder.itemView);
            float translationY = ViewCompat.getTranslationY(oldHolder.itemView);
            float alpha = ViewCompat.getAlpha(oldHolder.itemView);
            animator.resetAnimation(oldHolder);
            ViewCompat.setTranslationX(oldHolder.itemView, translationX);
            ViewCompat.setTranslationY(oldHolder.itemView, translationY);
            ViewCompat.setAlpha(oldHolder.itemView, alpha);
            animator.resetAnimation(newHolder);
            // Moves the new view back onto the old view's visible spot. For example, with left 0,
            // toLeft 100 and old translationX 10, the offset is -(100 - 0 - 10) = -90, so the new
            // view laid out at 100 appears at 10, where the old one was drawn; the int cast drops
            // any fraction.
            ViewCompat.setTranslationX(newHolder.itemView, -(int) (toLeft - left - translationX));
            ViewCompat.setTranslationY(newHolder.itemView, -(int) (toTop - top - translationY));
            // The new view starts fully transparent and is hidden until the queued change fades it
            // in.
            ViewCompat.setAlpha(newHolder.itemView, 0.0F);
            animator.pendingChanges.add(new DefaultChangeAnimator.ChangeInfo(oldHolder, newHolder, left, top, toLeft, toTop));
            // Returns true because the change has been queued rather than started.
            started = true;
        }
        return started;
    }

    public boolean supportsChange = true;
}
