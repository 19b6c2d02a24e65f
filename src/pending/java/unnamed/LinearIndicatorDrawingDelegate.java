/*
 * Draws a horizontal progress track with rounded ends. drawBackground has to run first in each
 * frame: it centres and flips the canvas, clips to the track, and stores trackLength, plus
 * trackThickness and cornerRadius scaled by the show or hide fraction. drawForeground and
 * drawLabel then use those fields to draw an indicator segment and the full track, each as a
 * rectangle capped on both sides by drawRoundedEnd.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearIndicatorDrawingDelegate extends ShapeDrawer<LinearProgressIndicatorSpec> {
    public float cornerRadius;
    public float trackLength = 300.0f;
    public float trackThickness;

    public LinearIndicatorDrawingDelegate(@NonNull LinearProgressIndicatorSpec spec) {
        super(spec);
    }

    /**
     * Draws one cap reaching radius past x: leftward for a start cap, rightward for an end cap
     * because of the 180-degree rotation. It draws a strip between the corners plus two
     * quarter-circle wedges. arcBounds must be the radius square centred on the origin. Example:
     * thickness 8 and radius 4 give top -4 and bottom 0, so the strip has zero height and the two
     * wedges form a half circle.
     */
    public static void drawRoundedEnd(Canvas canvas, Paint paint, float thickness, float radius, float x, boolean isStart, RectF arcBounds) {
        canvas.save();
        canvas.translate(x, 0.0f);
        if (!isStart) {
            canvas.rotate(180.0f);
        }
        float top = (-thickness) / 2.0f;
        float bottom = (thickness / 2.0f) - radius;
        canvas.drawRect(-radius, top + radius, 0.0f, bottom, paint);
        canvas.save();
        canvas.translate(0.0f, top + radius);
        canvas.drawArc(arcBounds, 180.0f, 90.0f, true, paint);
        canvas.restore();
        canvas.translate(0.0f, bottom);
        canvas.drawArc(arcBounds, 180.0f, -90.0f, true, paint);
        canvas.restore();
    }

    @Override
    public void drawBackground(@NonNull Canvas canvas, @FloatRange(from = 0.0d, to = 1.0d) float fraction) {
        Rect clipBounds = canvas.getClipBounds();
        this.trackLength = clipBounds.width();
        float thickness = shape.trackThickness;
        canvas.translate(clipBounds.width() / 2.0f, Math.max(0.0f, (clipBounds.height() - shape.trackThickness) / 2.0f) + (clipBounds.height() / 2.0f));
        if (shape.drawHorizontallyInverse) {
            // A horizontal mirror, so an inverse indicator fills from the right.
            canvas.scale(-1.0f, 1.0f);
        }
        if ((config.isShowing() && shape.showAnimationBehavior == 1) || (config.isHiding() && shape.hideAnimationBehavior == 2)) {
            // A vertical flip for show behaviour 1 or hide behaviour 2, which makes the shift
            // below grow the track from the opposite edge.
            canvas.scale(1.0f, -1.0f);
        }
        if (config.isShowing() || config.isHiding()) {
            // The shift is 0 at fraction 1. At fraction 0.5 with thickness 4, the track moves by
            // -1.
            canvas.translate(0.0f, ((fraction - 1.0f) * shape.trackThickness) / 2.0f);
        }
        float length = this.trackLength;
        // The clip uses the full thickness, while the stored thickness is scaled: at fraction 0.5
        // and thickness 10, a band 5 tall is drawn inside a clip 10 tall.
        canvas.clipRect((-length) / 2.0f, (-thickness) / 2.0f, length / 2.0f, thickness / 2.0f);
        this.trackThickness = shape.trackThickness * fraction;
        this.cornerRadius = shape.trackCornerRadius * fraction;
    }

    @Override
    public void drawForeground(@NonNull Canvas canvas, @NonNull Paint paint, @FloatRange(from = 0.0d, to = 1.0d) float startFraction, @FloatRange(from = 0.0d, to = 1.0d) float endFraction, @ColorInt int color) {
        // Equal fractions mean an empty segment, so nothing is drawn, not even the caps.
        if (startFraction == endFraction) {
            return;
        }
        float halfLength = (this.trackLength / 2.0f) * (-1.0f);
        float radius = this.cornerRadius;
        float start = halfLength + radius;
        // Offsets are measured along the length minus both radii, starting one radius in from the
        // left. Example: length 300, radius 10, fractions 0.2 and 0.5 give x from -140 + 56 = -84
        // to -140 + 140 = 0.
        float startOffset = (this.trackLength - (radius * 2.0f)) * startFraction;
        float endOffset = (this.trackLength - (radius * 2.0f)) * endFraction;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawRect(start + startOffset, (-this.trackThickness) / 2.0f, start + endOffset, this.trackThickness / 2.0f, paint);
        RectF rectF = new RectF(-this.cornerRadius, -this.cornerRadius, this.cornerRadius, this.cornerRadius);
        drawRoundedEnd(canvas, paint, this.trackThickness, this.cornerRadius, start + startOffset, true, rectF);
        drawRoundedEnd(canvas, paint, this.trackThickness, this.cornerRadius, start + endOffset, false, rectF);
    }

    @Override
    public void drawLabel(@NonNull Canvas canvas, @NonNull Paint paint) {
        int color = AmfParser.blendColor(shape.trackColor, config.totalAlpha);
        // The rectangle runs from -(L/2 - r) to L/2 - r, and each cap adds r, so the track covers
        // the whole length.
        float start = (this.trackLength / 2.0f) * (-1.0f) + this.cornerRadius;
        float end = -start;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawRect(start, (-this.trackThickness) / 2.0f, end, this.trackThickness / 2.0f, paint);
        RectF rectF = new RectF(-this.cornerRadius, -this.cornerRadius, this.cornerRadius, this.cornerRadius);
        drawRoundedEnd(canvas, paint, this.trackThickness, this.cornerRadius, start, true, rectF);
        drawRoundedEnd(canvas, paint, this.trackThickness, this.cornerRadius, end, false, rectF);
    }

    @Override
    public int getHeight() {
        // Returns the spec's thickness, not the fraction-scaled value stored by drawBackground.
        return shape.trackThickness;
    }

    @Override
    public int getWidth() {
        return -1;
    }
}
