/*
 * Draws a pill-shaped bar: a full-width background and a front bar whose width is progress times
 * the view width. The progress can be set at once or animated over 200 ms from its current value.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class LineProgressView extends View {
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A fraction of the width; values are not clamped, so anything outside 0 to 1 draws past the
     * edges or backwards.
     */
    private float progress;
    private ValueAnimator animator;

    public LineProgressView(Context context) {
        super(context);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setBackColor(int color) {
        backPaint.setColor(color);
        invalidate();
    }

    public void setProgress(float value, boolean animated) {
        // Any running animation is cancelled, so a new value never fights an older animation.
        if (animator != null)
            animator.cancel();
        if (!animated) {
            progress = value;
            invalidate();
            return;
        }
        // Starts from the value on screen, even one part-way through a cancelled animation.
        animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // A corner radius of half the height makes both ends round; for example an 8 px bar uses a
        // 4 px radius.
        canvas.drawRoundRect(0, 0, getWidth(), height, height / 2, height / 2, backPaint);
        canvas.drawRoundRect(0, 0, getWidth() * progress, height, height / 2, height / 2, progressPaint);
    }
}
