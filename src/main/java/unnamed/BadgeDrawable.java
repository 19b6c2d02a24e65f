/*
 * Draws a badge in three passes. It fills the shape with the builder's background colour, then
 * strokes the same shape in the text colour when borderWidth is above zero, and finally draws the
 * text centred. The Builder only gathers these settings; the constructor copies them into the
 * shape paint, the text paint and the border paint once, so changes to the builder after build()
 * do not affect the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class BadgeDrawable extends ShapeDrawable {
    public final String text;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int borderWidth;

    public BadgeDrawable(Builder builder) {
        super(builder.shape);
        text = builder.text;
        borderWidth = builder.borderWidth;
        // The shape's fill comes from ShapeDrawable's own paint, which super.draw uses.
        getPaint().setColor(builder.backgroundColor);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // The border shares the text colour and has no colour of its own.
        borderPaint.setColor(builder.textColor);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        if (borderWidth > 0) {
            getShape().draw(canvas, borderPaint);
        }
        // Text size is half the shorter side of the bounds, so 40×30 bounds give 15 px text. The
        // size is recomputed on every draw, so it follows any change of bounds.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the glyphs sit centred on the bounds' middle. Null text draws nothing
        // visible.
        canvas.drawText(text == null ? "" : text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    public static class Builder {
        public int textColor;
        public int borderWidth;
        public Typeface typeface;
        public int backgroundColor;
        public String text;
        public Shape shape;

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setBorderWidth(int width) {
            borderWidth = width;
            return this;
        }

        public Builder setTextTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public BadgeDrawable build() {
            return new BadgeDrawable(this);
        }
    }
}
