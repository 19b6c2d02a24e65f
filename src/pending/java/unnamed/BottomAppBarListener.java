/*
 * Animator listener for a BottomAppBar: each animation start increments the bar's field l, and
 * each end calls BottomAppBar.a on the bar and then sets its field d to null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bar.l++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.a(bar);
        bar.d = null;
    }

}
