package unnamed;

import android.animation.Animator;

/**
 * Runs one animator for its owner and reports its end to the owner's listener; finish marks the
 * run as over before that report (AnimationEndListener).
 */
public class AnimationRunner {
    public final Animator animator;
    public final Animator.AnimatorListener listener;
    public boolean running;

    public AnimationRunner(Animator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
        animator.addListener(new AnimationEndListener(this));
    }

    public void finish() {
        running = false;
    }
}
