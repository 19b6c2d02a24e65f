/*
 * Draws a white play/pause icon whose two shapes change with progress. At 0 they join into one
 * right-pointing triangle; at 1 they are two separate bars. createAnimator animates progress from
 * its current value toward 1 when paused is true, or toward 0 otherwise, and redraws on each
 * frame; the caller starts the returned animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class PlayPauseDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path leftPath = new Path();
    private final Path rightPath = new Path();
    public boolean paused;
    private float progress;

    public PlayPauseDrawable(Context context) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    public Animator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, paused ? 1f : 0f);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        return animator;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The icon spans half the smaller side and is centred; a 96x120 bounds gives a 48-pixel
        // square starting 24 pixels left of and above the centre.
        float size = Math.min(bounds.width(), bounds.height()) / 2f;
        float left = bounds.exactCenterX() - size / 2f;
        float top = bounds.exactCenterY() - size / 2f;
        // With size 48 at progress 0, each shape is 24 wide with gap 0 and tip 24, and the right
        // shape narrows to a point to finish the triangle. At progress 1, each is 16 wide with gap
        // 16 and tip 0, giving two rectangles.
        float barWidth = size / 3f + (size / 2f - size / 3f) * (1f - progress);
        float gap = size / 3f * progress;
        float tip = size / 2f * (1f - progress);
        // The paths are reused on every draw, so rewind clears the previous frame's outline first.
        leftPath.rewind();
        leftPath.moveTo(left, top);
        leftPath.lineTo(left + barWidth, top + tip / 2f);
        leftPath.lineTo(left + barWidth, top + size - tip / 2f);
        leftPath.lineTo(left, top + size);
        leftPath.close();
        rightPath.rewind();
        float rightLeft = left + barWidth + gap;
        rightPath.moveTo(rightLeft, top + tip / 2f);
        rightPath.lineTo(rightLeft + barWidth, top + tip);
        rightPath.lineTo(rightLeft + barWidth, top + size - tip);
        rightPath.lineTo(rightLeft, top + size - tip / 2f);
        rightPath.close();
        canvas.drawPath(leftPath, paint);
        canvas.drawPath(rightPath, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shapes leave parts of the bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
