/*
 * Draws a filled oval with centered text as an Android Drawable. Callers get a Builder from
 * builder(), may set a typeface, and call build with the text and color; build always selects an
 * oval shape. draw sizes the font from the bounds, fills an oval in the chosen color, and adds a
 * border only when the stroke width is positive. It then draws the text in white over the center.
 * The drawable reports no intrinsic size, so it takes whatever bounds it is given.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

public class TextDrawable extends Drawable {

    public final String text;
    public final Paint textPaint;
    public final Paint borderPaint;
    public final int strokeWidth;
    public final RectShape shape;
    public final int height;
    public final int width;
    public int textColor;

    private TextDrawable(Builder builder) {

        // shape properties; no fixed size, so draw() falls back to the bounds
        shape = builder.shape;
        height = -1;
        width = -1;

        // text and color
        text = builder.text;
        textColor = builder.color;

        // text paint settings
        textPaint = new Paint();
        // The text is always white. The builder's color goes to the oval fill through textColor
        // instead.
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(false);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(builder.strokeWidth);
        strokeWidth = builder.strokeWidth;

        // border paint settings
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * @return a new instance of the Builder class associated with this Drawable.
     */
    public static TextDrawableBuilder builder() {
        return new TextDrawable.Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();

        // draw text
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        int width = this.width < 0 ? r.width() : this.width;
        int height = this.height < 0 ? r.height() : this.height;
        // The font size is a quarter of the smaller side plus 5; for example, 100x80 bounds give
        // 80/4+5 = 25 px.
        int fontSize = Math.min(width, height) / 4 + 5;
        textPaint.setTextSize(fontSize);
        Paint text=new Paint();
        text.setTextSize(fontSize);
        text.setColor(textColor);
        text.setAntiAlias(true);
        // The fill uses a fresh Paint in textColor and always covers the whole bounds as an oval,
        // whatever the shape field holds.
        canvas.drawOval(new RectF(0, 0, r.width(), r.height()),text);
        // border paint should be inset by the strokes
        if (strokeWidth > 0) {
            RectF rect = new RectF(0, 0, r.width(), r.height());
            // Strokes are centered on their path, so insetting by half the width keeps the border
            // inside the bounds. Integer division means a width of 3 insets by 1.
            float inset = strokeWidth / 2;
            rect.inset(inset, inset);
            if (shape instanceof OvalShape) {
                canvas.drawOval(rect, borderPaint);
            } else if (shape instanceof RoundRectShape) {
                canvas.drawRoundRect(rect, 0, 0, borderPaint);
            } else {
                canvas.drawRect(rect, borderPaint);
            }

        }

        // draw the text in the center
        Rect textBounds = new Rect();
        // The text must not be null here. Only the height of the measured bounds is used below.
        textPaint.getTextBounds(this.text, 0, this.text.length(), textBounds);
        float measureText=textPaint.measureText(this.text);
        float yPos=textBounds.height();
        // x is the horizontal center because the paint is center-aligned. y starts at mid-height
        // and subtracts the average of descent and ascent to center the glyph box vertically. It
        // then adds a fifth of the measured text height; for example, a height of 100 and a 20 px
        // glyph box move the baseline down by 4 px.
        canvas.drawText(this.text, width / 2,  (height / 2)+yPos/5 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha here, and the color filter below, reach only the text paint. The oval fill and the
        // border keep their own paints.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells the framework there is no intrinsic size, so views stretch the drawable to the
        // bounds they give it.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public interface TextDrawableBuilder {
        TextDrawableBuilder setTypeface(Typeface typeface);

        TextDrawable build(String text, int color);
    }

    /**
     * Collects the settings for one drawable. build always switches to an oval, and strokeWidth
     * stays 0 because nothing here changes it.
     */
    public static class Builder implements TextDrawableBuilder {

        public String text;
        public int color;
        public int strokeWidth;
        public RectShape shape;
        public Typeface typeface;

        private Builder() {

            text = "";
            color = Color.GRAY;
            strokeWidth = 0;
            shape = new RectShape();
            // The default typeface comes from FontManager index 2 until setTypeface replaces it.
            typeface = FontManager.getTypeface(2);


        }

        public TextDrawableBuilder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * Create an oval TextDrawable for the text and color in the parameters.
         *
         * @param text  the text to draw
         * @param color the fill color of the oval
         * @return oval TextDrawable
         */
        public TextDrawable build(String text, int color) {
            // Each call overwrites the shape, color and text on this builder, so reusing one
            // builder carries over only the typeface.
            this.shape = new OvalShape();
            ;
            this.color = color;
            this.text = text;
            return new TextDrawable(this);
        }
    }
}
