/*
 * Animation listener that forwards each frame's value to the BackgroundShape held in the bottom
 * sheet behavior's field i, and skips frames while that field is null.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The animator must produce Float values, as one from ValueAnimator.ofFloat does; any
        // other type throws ClassCastException on unboxing.
        float animatedValue = (float) animation.getAnimatedValue();
        // The field is read again on every frame, so a change to it takes effect partway through
        // the animation.
        BackgroundShape bottomSheetCallback = behavior.i;
        if (bottomSheetCallback != null) {
            bottomSheetCallback.setProgress(animatedValue);
        }
    }
}
