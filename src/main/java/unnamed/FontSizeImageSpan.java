/*
 * Image span that sizes and places its drawable from optional font metrics. With metrics, the
 * constructor fixes a square side that getSize applies to the drawable's bounds and reports as the
 * width. Without metrics, getSize shifts the line metrics upward by a fixed dp amount. draw reads
 * those bounds to place the image.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class FontSizeImageSpan extends ImageSpan {

    public Paint.FontMetricsInt fontMetrics = null;
    public int size;
    public WeakReference<Drawable> drawableRef;


    public FontSizeImageSpan(Drawable drawable, int verticalAlignment, Paint.FontMetricsInt fm) {
        super(drawable, verticalAlignment);
        fontMetrics = fm;
        size = AppUtils.dp(20);

        if (fontMetrics != null) {
            // For example, ascent -30 and descent 8 give a 38-pixel square. Metrics that add up to
            // zero fall back to dp(20).
            size = (Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.ascent));
            if (size == 0)
                size = AppUtils.dp(20);
        }

    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = null;
        if (drawableRef != null)
            drawable = drawableRef.get();
        // The weak reference only spares repeated getDrawable calls. Once the drawable is
        // collected, it is fetched again.
        if (drawable == null) {
            drawable = getDrawable();
            drawableRef = new WeakReference<>(drawable);
        }
        canvas.save();
        // This is integer division. A descent of 9 gives 9/2 - 2 = 2, so with bottom 100 and a
        // bounds bottom of 38 the image is drawn at y 60.
        final float paddingTop = paint.getFontMetricsInt().descent / 2 - 2;
        float transY = bottom - drawable.getBounds().bottom - paddingTop;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // If the provided metrics is null, create a fallback
        if (fm == null) {
            fm = new Paint.FontMetricsInt();
        }

        // Apply the optional custom metrics if they are provided
        if (fontMetrics == null) {
            int retVal = super.getSize(paint, text, start, end, fm);
            int shift = AppUtils.dp(8);
            int half = AppUtils.dp(10);

            // With half at dp(10) and shift at dp(8), the line spans from -dp(18) to dp(2), which
            // raises the image above the baseline.
            fm.top = -half - shift;
            fm.bottom = half - shift;

            fm.ascent = -half - shift;
            fm.leading = 0;
            fm.descent = half - shift;


            return retVal;
        } else {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;

            if (getDrawable() != null) {
                getDrawable().setBounds(0, 0, size, size);
            }
            return size;
        }
    }
}
