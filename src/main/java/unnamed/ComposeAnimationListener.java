package unnamed;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Animation update listener that passes the animated value to the fragment's item decorations
 * and redraws the list.
 */
public final class ComposeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ComposeFragment fragment;
    public final RecyclerView recyclerView;

    @Override
    public final void onAnimationUpdate(ValueAnimator listener) {
        // Update the pinned item offset of the avatar decoration
        if (fragment.avatarDecoration != null) {
            // The animated value is boxed, so the cast to Float is required; a non-Float animator
            // would throw ClassCastException here.
            fragment.avatarDecoration.updatePinned(fragment.headerView.getBottom(), (Float) listener.getAnimatedValue());
        }
        // Sync header decoration translation if present
        if (fragment.headerDecoration != null) {
            fragment.headerDecoration.translation = (Float) listener.getAnimatedValue();
        }
        // Force redraw of item decorations
        recyclerView.invalidate();
    }

    public ComposeAnimationListener(ComposeFragment composeFragment, RecyclerView recyclerView2) {
        this.fragment = composeFragment;
        this.recyclerView = recyclerView2;
    }
}
