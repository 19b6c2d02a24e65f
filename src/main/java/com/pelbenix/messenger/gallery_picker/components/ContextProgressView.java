/*
 * Draws a spinner as a faint full circle with a bright quarter arc that turns at one revolution
 * per second. Each draw advances the angle by the real time passed since the last draw, then
 * invalidates again, so it keeps redrawing while visible. The time is reset when the view is
 * attached, so time spent detached does not move the arc.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

/**
 * Small spinning arc shown in an action bar while a request runs. Type 0 is drawn light, any
 * other type dark.
 */
public class ContextProgressView extends View {
    public final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /**
     * Current rotation in degrees, always kept in 0 to 359.
     */
    public int radOffset;
    public long lastUpdateTime;

    public ContextProgressView(Context context, int colorType) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(2 * density);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(2 * density);
        outerPaint.setStrokeCap(Paint.Cap.ROUND);
        if (colorType == 0) {
            innerPaint.setColor(0x33ffffff);
            outerPaint.setColor(0xffffffff);
        } else {
            innerPaint.setColor(0xffbfdff6);
            outerPaint.setColor(0xff2b96e2);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lastUpdateTime = SystemClock.elapsedRealtime();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning without invalidate stops the redraw loop until something else invalidates the
        // view.
        if (getVisibility() != VISIBLE) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // The angle moves 360 degrees per 1000 ms; for example 250 ms moves it 90 degrees, taken
        // modulo 360.
        radOffset = (int) ((radOffset + 360 * (now - lastUpdateTime) / 1000) % 360);
        lastUpdateTime = now;
        float density = getResources().getDisplayMetrics().density;
        float x = getMeasuredWidth() / 2f;
        float y = getMeasuredHeight() / 2f;
        // The circle radius is 9 dp, and both strokes are 2 dp.
        float r = 9 * density;
        rect.set(x - r, y - r, x + r, y + r);
        canvas.drawCircle(x, y, r, innerPaint);
        // A 90-degree arc starting at the top (-90) plus the current offset.
        canvas.drawArc(rect, -90 + radOffset, 90, false, outerPaint);
        invalidate();
    }
}
