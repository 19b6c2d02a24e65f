/*
 * Attached to a pattern lock cell's animator, it sets the cell's animator field back to null when
 * the animation ends. The cell then no longer holds the finished animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelbenix.messenger.components.patternlockview.PatternLockView;

public class PatternAnimationEndListener extends AnimatorListenerAdapter {
    public final PatternLockView.CellState cell;

    public PatternAnimationEndListener(PatternLockView view, PatternLockView.CellState cell) {
        this.cell = cell;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        this.cell.animator = null;
    }
}
