/*
 * Once the animation ends, this listener leaves the reveal widget fully uncovered by setting its
 * circular reveal radius to the largest float value.
 */
package unnamed;

import com.google.android.material.circularreveal.CircularRevealWidget;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabRevealAnimatorListener extends AnimatorListenerAdapter
    {
        public final CircularRevealWidget revealView;
        
        public FabRevealAnimatorListener(final FabTransformationBehavior behavior, final CircularRevealWidget revealView) {
            super();
            this.revealView = revealView;
        }
        
        @Override
        public void onAnimationEnd(final Animator animator) {
            final CircularRevealWidget.RevealInfo revealInfo = this.revealView.getRevealInfo();
            // Float.MAX_VALUE is larger than any view's extent, so no part of the view stays
            // clipped after the animation.
            revealInfo.radius = Float.MAX_VALUE;
            this.revealView.setRevealInfo(revealInfo);
        }
    }
