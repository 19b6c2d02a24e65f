package com.pelbenix.messenger.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import unnamed.AppUtils;

/**
 * A custom span that applies a typeface, faking styles it lacks.
 *
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    /**
     * Creates a new span with the specified {@code typeface}.
     *
     * @param typeface the typeface to set to the span.
     */
    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        final Typeface old = paint.getTypeface();
        final int oldStyle = old == null ? 0 : old.getStyle();
        final int fakeStyle = tf != null ? (oldStyle & ~tf.getStyle()) : 0;

        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTextSize(AppUtils.dp(14));
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyTypeface(tp, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        applyTypeface(tp, typeface);
    }
}
