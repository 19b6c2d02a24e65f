/*
 * A Checkable round box whose filled circle and white tick grow in as progress runs from 0 to 1
 * when checked, and fade away when unchecked. The animation is a loop that schedules itself:
 * step() adds 0.1, posts a redraw and posts itself again every 16 ms until progress reaches 1, so
 * one run lasts about ten frames. setChecked(boolean) and toggle() skip the animation and jump to
 * the end state.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import unnamed.CheckBoxClickListener;
import unnamed.InvalidateRunnable;

public class SmoothCheckBox extends View implements Checkable {
    private static final long FRAME_DELAY = 16L;
    private static final float STEP = 0.1f;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private boolean checked;
    public boolean animating;
    public float progress;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xff5ea9e6);
        tickPaint.setColor(0xffffffff);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setOnClickListener(new CheckBoxClickListener(this));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean value) {
        checked = value;
        // Setting progress to 1 and animating to false also ends any running loop at its next
        // step.
        progress = 1.0f;
        animating = false;
        invalidate();
    }

    public void setChecked(boolean value, boolean animated) {
        if (!animated) {
            setChecked(value);
            return;
        }
        checked = value;
        // Progress goes back to 0 so each animation starts from the look of the opposite state.
        progress = 0;
        if (value)
            animateChecked();
        else
            animateUnchecked();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * animateChecked and animateUnchecked run the same loop; the direction comes from checked,
     * which onDraw reads.
     */
    public void animateChecked() {
        animating = true;
        step();
    }

    public void animateUnchecked() {
        animating = true;
        step();
    }

    private void step() {
        // Stops the loop once animating has been cleared, for example by setChecked(boolean)
        // during a run.
        if (!animating)
            return;
        // Math.min keeps float rounding from pushing progress past 1 after ten steps of 0.1.
        progress = Math.min(1.0f, progress + STEP);
        if (progress >= 1.0f)
            animating = false;
        post(new InvalidateRunnable(this));
        if (animating)
            postDelayed(this::step, FRAME_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // When checked, progress 0.3 draws a 30% circle; when unchecked, 0.3 draws 70%. A fill of
        // 0 draws nothing at all.
        float fill = checked ? progress : 1.0f - progress;
        if (fill <= 0)
            return;
        canvas.drawCircle(cx, cy, radius * fill, circlePaint);
        tickPath.reset();
        // The tick's points scale with the view's radius, not with fill; only its alpha follows
        // fill, so a fill of 0.5 gives alpha 127.
        tickPath.moveTo(cx - radius * 0.45f, cy);
        tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        tickPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
        tickPaint.setAlpha((int) (255 * fill));
        canvas.drawPath(tickPath, tickPaint);
    }
}
