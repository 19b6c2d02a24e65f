/*
 * Scales a bottom bar's view uniformly while a ValueAnimator runs, so both axes always take the
 * animator's current value.
 */
package com.google.android.material.snackbar;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTransientBottomBar bar;

    public SnackbarScaleListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The animator must produce float values; any other animated type makes this cast throw
        // ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.bar.view.setScaleX(floatValue);
        this.bar.view.setScaleY(floatValue);
    }
}
