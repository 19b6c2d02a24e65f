/*
 * Animator listener that copies each animated float value into the elevation of a
 * MaterialShapeDrawable; the AppBarLayout argument is accepted but not kept.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MaterialShapeDrawable target;

    public OffsetUpdateListener(AppBarLayout appBarLayout, MaterialShapeDrawable view) {
        target = view;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails this cast.
        float offset = (float) valueAnimator.getAnimatedValue();
        target.setElevation(offset);
    }
}
