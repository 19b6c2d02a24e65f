/*
 * Draws a number at the left edge, vertically centred. An animated change keeps the old text and
 * animates progress from 1 or -1 down to 0 over 150 ms. onDraw shifts both numbers by progress
 * times the view height and cross-fades them. The animator drives "progress" by name through
 * setProgress and getProgress.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

/**
 * Shows a count, vertically centred at the start; a changed count slides in over the old one when
 * animated.
 */
public class NumberTextView extends View {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1, so the first animated setNumber(1) does nothing.
     */
    private int currentNumber = 1;
    /**
     * Set only for animated changes, and null means only the current number is drawn.
     */
    private String oldText;
    private boolean increasing;
    private float progress;
    private ObjectAnimator animator;

    public NumberTextView(Context context) {
        super(context);
    }

    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setNumber(int number, boolean animated) {
        // The same number is skipped only when animated; a call with animated false still resets
        // state and redraws.
        if (currentNumber == number && animated) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Without animation, oldText is null and progress stays 0, so the new number shows at once
        // in place.
        oldText = animated ? String.valueOf(currentNumber) : null;
        increasing = number > currentNumber;
        currentNumber = number;
        progress = 0.0f;
        if (animated) {
            // When the number goes up, the new number starts one height below and rises while the
            // old one leaves upward; when it goes down, the new number comes down from above.
            animator = ObjectAnimator.ofFloat(this, "progress", increasing ? 1.0f : -1.0f, 0.0f);
            animator.setDuration(150);
            animator.start();
        }
        invalidate();
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ascent is negative, so this centres the text box vertically; for example a height
        // 40, ascent -15 and descent 5 give a baseline of (40 - 5 + 15) / 2 = 25.
        float baseline = (getMeasuredHeight() - textPaint.descent() - textPaint.ascent()) / 2.0f;
        float shift = getMeasuredHeight() * progress;
        if (oldText != null && progress != 0.0f) {
            textPaint.setAlpha((int) (255 * Math.abs(progress)));
            // The old number is drawn one view height away from the new one, on the side it is
            // leaving to, with alpha equal to |progress|.
            canvas.drawText(oldText, 0, baseline + shift - (progress > 0 ? getMeasuredHeight() : -getMeasuredHeight()), textPaint);
        }
        // The new number fades in as |progress| goes to 0.
        textPaint.setAlpha((int) (255 * (1.0f - Math.abs(progress))));
        canvas.drawText(String.valueOf(currentNumber), 0, baseline + shift, textPaint);
        // This leaves the shared paint fully opaque for the next draw.
        textPaint.setAlpha(255);
    }
}
