package com.pelbenix.messenger.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Placeholder art for an image button whose picture the tree lacks: its plain shape (the
 * background) with its word (the content description) written across it, dark on a light rim so
 * that it reads on any of the shapes' colours.
 */
public class WordImageButton extends AppCompatImageButton {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null) return;
        paint.setTextSize(getHeight() / 4f);
        // a long word is made smaller until it fits the button's width
        paint.setTextSize(Math.min(paint.getTextSize(), paint.getTextSize() * getWidth() * 0.9f / Math.max(1f, paint.measureText(word.toString()))));
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paint.getTextSize() / 5f);
        paint.setColor(Color.WHITE);
        canvas.drawText(word.toString(), getWidth() / 2f, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawText(word.toString(), getWidth() / 2f, y, paint);
    }
}
