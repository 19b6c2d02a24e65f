/*
 * Keeps a circular reveal widget's drawing cache alive for exactly one animation: the cache is
 * built when the animation starts and destroyed when it ends, which Android also reports after a
 * cancel.
 */
package unnamed;

import com.google.android.material.circularreveal.CircularRevealWidget;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationCallbackAdapter extends AnimatorListenerAdapter {
   
   public final CircularRevealWidget revealView;

   public AnimationCallbackAdapter(CircularRevealWidget revealView) {
      this.revealView = revealView;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.revealView.destroyCircularRevealCache();
   }

   @Override
   public void onAnimationStart(Animator animator) {
      this.revealView.buildCircularRevealCache();
   }
}
