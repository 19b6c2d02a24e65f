/*
 * Draws a filled circle that grows in when checked and shrinks away when unchecked, its radius
 * scaled by progress. Each click flips the state and runs a 250 ms animator with a
 * CheckBoxAnimationListener. Clicks that arrive while animating is true are ignored.
 */
package com.pelbenix.messenger.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CheckBoxAnimationListener;

public class AnimateCheckBox extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress = 1.0f;
    public boolean animating;
    private boolean checked;

    public AnimateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff5ea9e6);
        setOnClickListener(v -> {
            if (animating)
                return;
            checked = !checked;
            animating = true;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(250);
            animator.addUpdateListener(new CheckBoxAnimationListener(this));
            animator.start();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // When checked the radius is progress times the full radius; when unchecked it is 1 -
        // progress. So 0.25 gives a quarter radius if checked and three quarters if unchecked.
        // With the starting progress of 1, an unchecked box shows no circle.
        float scale = checked ? progress : 1.0f - progress;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * scale, paint);
    }
}
