/*
 * Animator listener that hands each frame's value to the app bar behaviour's j method, together
 * with the coordinator layout and app bar given at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;

    public AppBarOffsetListener(AppBarLayout.BaseBehavior behavior,
                                CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The animated value is cast to Integer, so the animator must produce int values; any
        // other type throws ClassCastException.
        behavior.j(coordinatorLayout, appBarLayout, (Integer) animation.getAnimatedValue());
    }
}
