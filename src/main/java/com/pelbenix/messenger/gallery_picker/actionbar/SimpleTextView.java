/*
 * Shows one line of text and keeps the size, colour, typeface, text and gravity that drive its
 * measuring and drawing. Setters change the single TextPaint or the stored text and gravity, then
 * ask for a redraw. They also ask for a new layout when the text or its metrics change. onMeasure
 * and onDraw both read that paint's font metrics, so they agree on the line height. onDraw works
 * out the cut text and its position again on every pass, so no layout result is cached between
 * calls.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import unnamed.AppUtils;

/** One-line text view that draws its text with its own paint, cut with an ellipsis to its width. */
public class SimpleTextView extends View {
    /**
     * The one paint used for measuring and drawing, so the measured size always matches what is
     * drawn.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    /**
     * Only the horizontal bits affect drawing; the text is always centred vertically inside the
     * padding.
     */
    private int gravity = Gravity.LEFT | Gravity.TOP;

    public SimpleTextView(Context context) {
        super(context);
    }

    public void setTextSize(int sizeDp) {
        textPaint.setTextSize(AppUtils.dp(sizeDp));
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setText(CharSequence value) {
        CharSequence next = value == null ? "" : value;
        // Null becomes the empty string, and the same text returns early, so no layout or redraw
        // is asked for.
        if (TextUtils.equals(text, next)) {
            return;
        }
        text = next;
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * Returns the live paint; changing it directly does not call requestLayout or invalidate.
     */
    public TextPaint getTextPaint() {
        return textPaint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int textHeight = metrics.descent - metrics.ascent;
        // Only an UNSPECIFIED width wraps the text, and AT_MOST or EXACTLY take the given size;
        // for example a 40.3 px text with 8 px side padding gives 41 + 16 = 57.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) Math.ceil(textPaint.measureText(text, 0, text.length())) + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST is treated like UNSPECIFIED here, so the height is one text line plus the
        // vertical padding even if that is over the limit.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : textHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Padding that leaves no width, or empty text, draws nothing.
        if (available <= 0 || text.length() == 0) {
            return;
        }
        CharSequence shown = TextUtils.ellipsize(text, textPaint, available, TextUtils.TruncateAt.END);
        float textWidth = textPaint.measureText(shown, 0, shown.length());
        // Absolute gravity turns START and END into LEFT or RIGHT for the layout direction, so
        // right-to-left layouts align correctly.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x;
        if (horizontal == Gravity.RIGHT) {
            x = getWidth() - getPaddingRight() - textWidth;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            // For example, 100 px available, 60 px of text and 8 px left padding give x = 8 + 20 =
            // 28.
            x = getPaddingLeft() + (available - textWidth) / 2f;
        } else {
            x = getPaddingLeft();
        }
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int textHeight = metrics.descent - metrics.ascent;
        // The ascent is negative, so subtracting it moves the baseline down; with a height of 40,
        // no padding, ascent -15 and descent 5, y = (40 - 20) / 2 + 15 = 25.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - textHeight) / 2f - metrics.ascent;
        canvas.drawText(shown, 0, shown.length(), x, y, textPaint);
    }
}
