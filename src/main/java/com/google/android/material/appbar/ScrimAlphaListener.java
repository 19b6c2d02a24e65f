/*
 * Feeds a running value animation into a collapsing toolbar, applying the animator's current value
 * as the toolbar's scrim alpha on each frame.
 */
package com.google.android.material.appbar;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ScrimAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout collapsingToolbar;

    public ScrimAlphaListener(CollapsingToolbarLayout collapsingToolbar) {
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The cast needs an integer-valued animator; a float animator would throw
        // ClassCastException here.
        collapsingToolbar.setScrimAlpha((Integer) valueAnimator.getAnimatedValue());
    }
}
