/*
 * Circular progress ring drawn as an arc inside the view's padding. In determinate mode the arc's
 * sweep follows progress from 0 to 100. In indeterminate mode a fixed quarter arc spins by
 * redrawing every frame, timed from when setIndeterminate was last called.
 */
package com.pelbenix.messenger.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class ProgressCircular extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private boolean indeterminate;
    private long startTime;

    public ProgressCircular(Context context) {
        this(context, null);
    }

    public ProgressCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeCap(Paint.Cap.ROUND);
        rimPaint.setColor(0xff5ea9e6);
        rimPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }

    /**
     * Takes pixels, unlike the constructor's default, which is 4 dp converted by density.
     */
    public void setRimWidth(int width) {
        rimPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to 0–100, so 120 draws a full ring and -5 draws nothing.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the ring's outer edge touches the padding rather
        // than being clipped.
        float half = rimPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        if (indeterminate) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // The arc turns one full revolution per second; e.g. 250 ms after start the 90° arc
            // begins at 90°. postInvalidateOnAnimation keeps redrawing every frame while
            // indeterminate stays true.
            canvas.drawArc(rect, (elapsed * 360 / 1000f) % 360, 90, false, rimPaint);
            postInvalidateOnAnimation();
        } else {
            // Starts at -90°, the top of the ring, and sweeps 3.6° per unit, so a progress of 25
            // draws a quarter circle clockwise.
            canvas.drawArc(rect, -90, progress * 3.6f, false, rimPaint);
        }
    }
}
