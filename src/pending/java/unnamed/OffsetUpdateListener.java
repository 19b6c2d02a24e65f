package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RippleLayer target;

    public OffsetUpdateListener(AppBarLayout appBarLayout, RippleLayer view) {
        target = view;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The cast needs a float-valued animator such as ofFloat. Other value types throw
        // ClassCastException.
        float offset = (float) valueAnimator.getAnimatedValue();
        target.setOffset(offset);
    }
}
