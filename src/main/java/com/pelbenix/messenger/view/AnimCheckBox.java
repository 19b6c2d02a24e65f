/*
 * Draws a round check box as a stroked circle plus an arc whose sweep follows a 0–100 value, faded
 * and scaled by the public fields that onDraw reads. setChecked(boolean) starts a 300 ms animator
 * and hands this view to one of two listener objects, picked by the new state. setChecked(value,
 * false) writes the end state straight into those fields. A click runs the animated path.
 */
package com.pelbenix.messenger.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CheckBoxAnimationUpdater;
import unnamed.CheckBoxAnimatorListener;

public class AnimCheckBox extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    public float progress;
    public float checkScale = 1.0f;
    public float checkProgress;
    public int checkAlpha;
    public int fadeOffset;

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff5ea9e6);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp in pixels, so at density 3 it is 6 px wide.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setOnClickListener(v -> setChecked(!checked));
    }

    public void setChecked(boolean value) {
        checked = value;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(300);
        if (value)
            animator.addUpdateListener(new CheckBoxAnimationUpdater(this, 100.0f, 0.5f, 100.0f));
        else
            animator.addUpdateListener(new CheckBoxAnimatorListener(this, 1.0f, 0.5f, 100.0f));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking the stroke width off the radius keeps the ring inside the view, since half of a
        // stroke lies outside its path.
        float radius = Math.min(cx, cy) - paint.getStrokeWidth();
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, radius, paint);
        // At alpha 0 only the outer circle is drawn and the arc is skipped.
        if (checkAlpha <= 0)
            return;
        paint.setAlpha(checkAlpha);
        // The sweep is a percentage of a full turn, starting at the top (-90): a value of 50 gives
        // 180 degrees. The checked state reads progress and the unchecked state reads
        // checkProgress.
        float sweep = 360f * (checked ? progress : checkProgress) / 100f;
        canvas.save();
        // The scale pivots on the centre moved down by fadeOffset, and it stays at 1 while
        // checked.
        canvas.scale(checked ? 1.0f : checkScale, checked ? 1.0f : checkScale, cx, cy + fadeOffset);
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, sweep, false, paint);
        canvas.restore();
    }

    // social: the audio picker's rows check without animation and tint the box
    public void setChecked(boolean value, boolean animate) {
        if (animate) {
            setChecked(value);
            return;
        }
        // With no animation the box lands at once on its end state: a full arc at alpha 255 when
        // checked, and no arc (alpha 0) when unchecked.
        checked = value;
        progress = 100.0f;
        checkProgress = value ? 100.0f : 0.0f;
        checkAlpha = value ? 255 : 0;
        invalidate();
    }

    /**
     * The circle and the arc share this one paint, so this call recolours both.
     */
    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Uses the same paint as setCircleColor, so whichever of the two runs last sets the colour of
     * the circle and the arc.
     */
    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
