package unnamed;

import android.animation.Animator;
import android.widget.CompoundButton;

/**
 * Two animators run one after the other around a switch: when the first ends, the switch takes
 * its new state and the second starts (ToggleAnimatorListener).
 */
public class ToggleAnimation {
    public final CompoundButton switchView;
    public final boolean checked;
    public final Animator nextAnimator;

    public ToggleAnimation(CompoundButton switchView, boolean checked, Animator firstAnimator, Animator nextAnimator) {
        this.switchView = switchView;
        this.checked = checked;
        this.nextAnimator = nextAnimator;
        firstAnimator.addListener(new ToggleAnimatorListener(this));
    }
}
