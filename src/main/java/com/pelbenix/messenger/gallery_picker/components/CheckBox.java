/*
 * Draws a round check mark: an optional white ring, a filled circle that grows with progress, and
 * an optional tinted check image that fades in with it. setChecked changes the state and then
 * either animates the "progress" property over 300 ms or jumps straight to the end value. It
 * animates only while the view is attached to a window, and that is tracked by the attach and
 * detach callbacks. onDraw reads only size, checkOffset, progress and the paints, so each setter
 * that should show at once must invalidate.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CheckBoxAnimationEndListener;

public class CheckBox extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable checkDrawable;
    private boolean drawBackground;
    /**
     * Diameter in dp, converted to pixels on every draw.
     */
    private int size = 22;
    /**
     * Pixel shift that moves the check image down from the centre.
     */
    private int checkOffset;
    /**
     * Runs from 0 to 1, and the animator drives it by name through setProgress and getProgress, so
     * those names must stay.
     */
    private float progress;
    public ObjectAnimator checkAnimator;
    public boolean checked;
    /**
     * Holds the 1-based position passed to setChecked and is not drawn by this class.
     */
    public String checkedText;
    public boolean attached;

    public CheckBox(Context context, int resId) {
        this(context, null, resId);
    }

    private CheckBox(Context context, AttributeSet attrs, int resId) {
        super(context, attrs); // the layout's attributes (its id) reach the view
        if (resId != 0)
            checkDrawable = context.getResources().getDrawable(resId, null).mutate();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xffffffff);
        // The border stroke is 2 dp wide, and the ring and fill radii below subtract it.
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setCheckDrawable(int resId) {
        checkDrawable = getContext().getResources().getDrawable(resId, null).mutate();
        invalidate();
    }

    public void setColor(int backgroundColor, int checkColor) {
        backgroundPaint.setColor(backgroundColor);
        if (checkDrawable != null)
            checkDrawable.setColorFilter(new PorterDuffColorFilter(checkColor, PorterDuff.Mode.MULTIPLY));
        invalidate();
    }

    public void setDrawBackground(boolean value) {
        drawBackground = value;
    }

    public void setSize(int value) {
        size = value;
    }

    public void setCheckOffset(int value) {
        checkOffset = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setChecked(boolean value, boolean animated) {
        // -1 leaves checkedText unchanged.
        setChecked(-1, value, animated);
    }

    public void setChecked(int num, boolean value, boolean animated) {
        // The number is stored before the state check, so it updates even when the checked state
        // stays the same.
        if (num >= 0)
            checkedText = String.valueOf(num + 1);
        if (value == checked)
            return;
        checked = value;
        // A running animation is cancelled first, so two animators never drive progress at once.
        if (checkAnimator != null)
            checkAnimator.cancel();
        // A detached view, or a call with animated false, jumps straight to 0 or 1.
        if (animated && attached) {
            // A single target value makes the animation start from the current progress, so a
            // reversal mid-way continues smoothly.
            checkAnimator = ObjectAnimator.ofFloat(this, "progress", value ? 1.0f : 0.0f);
            checkAnimator.addListener(new CheckBoxAnimationEndListener(this));
            checkAnimator.setDuration(300);
            checkAnimator.start();
        } else {
            setProgress(value ? 1.0f : 0.0f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getMeasuredWidth() / 2f;
        float cy = getMeasuredHeight() / 2f;
        float radius = size * getResources().getDisplayMetrics().density / 2f;
        if (drawBackground)
            canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
        if (progress > 0) {
            // The fill radius is the full radius minus one stroke, times progress; with size 22 at
            // density 2 that is (22 - 4) x 0.5 = 9 px at progress 0.5.
            canvas.drawCircle(cx, cy, (radius - borderPaint.getStrokeWidth()) * progress, backgroundPaint);
            if (checkDrawable != null) {
                int w = checkDrawable.getIntrinsicWidth();
                int h = checkDrawable.getIntrinsicHeight();
                int x = (int) cx - w / 2;
                int y = (int) cy - h / 2 + checkOffset;
                checkDrawable.setBounds(x, y, x + w, y + h);
                // The check image's alpha follows progress, from 0 to 255.
                checkDrawable.setAlpha((int) (255 * progress));
                checkDrawable.draw(canvas);
            }
        }
    }
}
