/*
 * Chains toggle animations: when one animator ends, the switch first takes the toggle's checked
 * value and then the next animator starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ToggleAnimatorListener extends AnimatorListenerAdapter {
    public final ToggleAnimation toggle;

    public ToggleAnimatorListener(ToggleAnimation toggleAnimation) {
        this.toggle = toggleAnimation;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.toggle.switchView.setChecked(this.toggle.checked);
        this.toggle.nextAnimator.start();
    }
}
