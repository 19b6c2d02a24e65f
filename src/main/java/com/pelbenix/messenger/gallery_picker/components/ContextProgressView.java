package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

/** A small spinning arc shown in place of a toolbar item while a request runs; colorType 1 draws on the toolbar. */
public class ContextProgressView extends View {
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radOffset;
    private long lastUpdateTime;

    public ContextProgressView(Context context, int colorType) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(2 * density);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(2 * density);
        outerPaint.setStrokeCap(Paint.Cap.ROUND);
        int color = colorType == 1 ? Color.WHITE : 0xff6b9cc2;
        innerPaint.setColor(color & 0x40ffffff);
        outerPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getMeasuredWidth() == 0) {
            return;
        }
        float size = getResources().getDisplayMetrics().density * 9;
        float x = getMeasuredWidth() / 2f;
        float y = getMeasuredHeight() / 2f;
        rect.set(x - size, y - size, x + size, y + size);
        canvas.drawCircle(x, y, size, innerPaint);
        canvas.drawArc(rect, -90 + radOffset, 90, false, outerPaint);
        long now = SystemClock.elapsedRealtime();
        if (lastUpdateTime != 0) {
            radOffset = (radOffset + 360 * (now - lastUpdateTime) / 1000f) % 360;
        }
        lastUpdateTime = now;
        if (getVisibility() == VISIBLE) {
            invalidate();
        }
    }
}
