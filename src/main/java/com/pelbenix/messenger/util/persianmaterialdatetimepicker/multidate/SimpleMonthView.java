/*
 * Draws one day number centred on the given point of the month grid. A selected day first gets a
 * filled circle with a radius of 0.4 times the row height, and its number is then drawn on top in
 * white instead of the dark unselected colour.
 */
package com.pelbenix.messenger.util.persianmaterialdatetimepicker.multidate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import unnamed.ItemSet;

/** A month view that marks each selected day with a filled circle under its number. */
public class SimpleMonthView extends MonthView {

    public SimpleMonthView(Context context, AttributeSet attrs, ItemSet controller) {
        super(context, attrs, controller);
    }

    @Override
    public void drawMonthDay(Canvas canvas, int day, float x, float y, boolean selected) {
        if (selected) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(x, y, rowHeight() * 0.4f, paint);
        }
        paint.setColor(selected ? Color.WHITE : Color.rgb(0x21, 0x21, 0x21));
        // Moving the baseline by half of descent plus ascent centres the glyphs on y, because
        // ascent is negative: with ascent -30 and descent 8 the text is drawn at y + 11.
        canvas.drawText(String.valueOf(day), x, y - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
