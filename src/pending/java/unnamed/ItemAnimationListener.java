/*
 * Finishes one item animation for an ItemAnimator: when the view's property animation ends, it
 * resets the view and reports completion.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.pelbenix.messenger.ui.RecyclerView;

public class ItemAnimationListener extends ItemAnimator.AnimationListenerBase {
    public final ItemAnimator adapter;
    public final ItemAnimator.AnimationInfo holder;
    public final ViewPropertyAnimatorCompat animator;

    public ItemAnimationListener(ItemAnimator itemAnimator, ItemAnimator.AnimationInfo animationInfo, ViewPropertyAnimatorCompat viewPropertyAnimatorCompat) {
        this.adapter = itemAnimator;
        this.holder = animationInfo;
        this.animator = viewPropertyAnimatorCompat;
    }

    @Override
    public void onAnimationStart(View view) {
        ItemAnimator itemAnimator = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder.viewHolder;
        itemAnimator.getClass();
    }

    @Override
    public void onAnimationEnd(View view) {
        // Clears the listener so the view's reused animator does not call back here again. Alpha
        // and both translations then return to 1 and 0.
        this.animator.setListener(null);
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        this.adapter.dispatchAnimationFinished(this.holder.viewHolder);
        // The holder leaves runningAnimations before dispatchFinishedWhenDone runs, so that call
        // sees the set without it.
        this.adapter.runningAnimations.remove(this.holder.viewHolder);
        this.adapter.dispatchFinishedWhenDone();
    }
}
