/*
 * Draws one line of text turned 90 degrees counter-clockwise and centred in the view. Measuring
 * swaps the text's width and height, so the view is as wide as the text is tall.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class VerticalLabelView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String text = "";

    public VerticalLabelView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        // Null becomes an empty string, which keeps measuring and drawing free of null text.
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bounds found here are reused in onDraw, so drawing relies on a measure pass having
        // run with the current text and size.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int width = textBounds.height() + getPaddingLeft() + getPaddingRight();
        // Example: text 120 px wide and 20 px tall, with 4 px padding on every side, asks for 28
        // px wide by 128 px tall.
        int height = textBounds.width() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.rotate(-90);
        // The offset -exactCenterY centres the glyph box on the text's baseline axis, which after
        // the rotation runs vertically through the view's centre.
        canvas.drawText(text, 0, -textBounds.exactCenterY(), textPaint);
        canvas.restore();
    }
}
