package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Forwards animator start and end to the reveal view. onAnimationEnd also fires after a cancel, so
 * finishReveal runs then too.
 */
public final class AnimationCallbackAdapter extends AnimatorListenerAdapter {
   
   public final RevealView revealView;

   public AnimationCallbackAdapter(RevealView revealView) {
      this.revealView = revealView;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.revealView.finishReveal();
   }

   @Override
   public void onAnimationStart(Animator animator) {
      this.revealView.startReveal();
   }
}
