/*
 * Keeps two values apart: checked changes at once, while progress moves to 1 or 0, either directly
 * or through a 200 ms animator. onDraw reads only progress, so isChecked reports the new state
 * while the picture is still catching up. progress sets the fill's opacity and decides whether the
 * tick is drawn.
 */
package com.pelbenix.messenger.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square check box drawn on a canvas: an outlined square that fills and shows a tick when
 * checked, optionally animating the change.
 */
public class CheckBoxSquare extends View {
    public boolean checked;
    private float progress;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    public int color = 0xff3f85c6;

    public CheckBoxSquare(Context context) {
        super(context);
    }

    public CheckBoxSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean value, boolean animated) {
        // Cancelling first stops two animators writing progress. A reversal also starts from
        // wherever progress stands, e.g. 0.4, rather than from an end.
        if (animator != null) {
            animator.cancel();
        }
        checked = value;
        if (animated) {
            animator = ValueAnimator.ofFloat(progress, value ? 1f : 0f);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = value ? 1f : 0f;
            invalidate();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 2 * density;
        // The side is the smaller dimension minus one stroke, so the outer half of the outline
        // stays inside the view. Example: a 48×40 px view at density 2 gives stroke 4, side 36,
        // left 6 and top 2.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        rect.set(left, top, left + size, top + size);
        paint.setColor(color);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, 2 * density, 2 * density, paint);
        if (progress > 0) {
            paint.setStyle(Paint.Style.FILL);
            // setColor at the top of each draw resets the alpha, so only the fill fades with
            // progress. The white setColor below restores full opacity, so the tick appears at
            // full strength as soon as progress is above 0.
            paint.setAlpha((int) (255 * progress));
            canvas.drawRoundRect(rect, 2 * density, 2 * density, paint);
            paint.setColor(0xffffffff);
            paint.setStyle(Paint.Style.STROKE);
            // The tick's two strokes are placed as fractions of the side, so they scale with the
            // view.
            canvas.drawLine(left + size * 0.22f, top + size * 0.52f, left + size * 0.42f, top + size * 0.72f, paint);
            canvas.drawLine(left + size * 0.42f, top + size * 0.72f, left + size * 0.78f, top + size * 0.3f, paint);
        }
    }
}
