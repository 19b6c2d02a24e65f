/*
 * Draws a 24dp icon that morphs between three parallel horizontal lines and a back arrow, driven
 * by currentValue. Setting targetValue starts the change. Each draw call advances currentValue
 * along a 300 ms decelerating curve and calls invalidateSelf until the two values match, so the
 * animation advances only while the drawable keeps being drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

public class BackArrowDrawable extends Drawable {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Morph progress: at 0 the lines are three bars 5dp apart, at 1 they form the arrow, turned a
     * half circle.
     */
    public float currentValue;
    public float targetValue;

    /**
     * Wall-clock time of the previous animated frame; 0 means no frame yet, so the first frame
     * only records the time.
     */
    public long lastUpdateTime;
    /**
     * Milliseconds of animation summed across frames; reaching 300 snaps currentValue to
     * targetValue.
     */
    public int elapsedTime;
    /**
     * Reverses the rotation direction, so the icon turns the other way while morphing.
     */
    public boolean flipped = false;
    public DecelerateInterpolator interpolator = new DecelerateInterpolator();

    public BackArrowDrawable() {
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(AppUtils.dp(2));
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentValue != targetValue) {
            if (lastUpdateTime != 0) {
                int dt = (int) (System.currentTimeMillis() - lastUpdateTime);
                elapsedTime += dt;
                // Snapping exactly to the target is what makes the two values equal and ends the
                // invalidate loop.
                if (elapsedTime >= 300) {
                    currentValue = targetValue;
                } else {
                    if (currentValue < targetValue) {
                        // Rising: the interpolated fraction scales the target.
                        // DecelerateInterpolator gives 1-(1-t)^2, so at 150 ms t is 0.5 and a
                        // target of 1 gives 0.75.
                        currentValue = interpolator.getInterpolation(elapsedTime / 300f) * targetValue;
                    } else {
                        // Falling: the value runs from 1 down toward 0, independent of
                        // targetValue.
                        currentValue = 1.0f - interpolator.getInterpolation(elapsedTime / 300f);
                    }
                }
            }
            // Recording the time and invalidating keep frames coming until currentValue equals
            // targetValue.
            lastUpdateTime = System.currentTimeMillis();
            invalidateSelf();
        }

        // The shaft's right end pulls in by up to 3dp as the arrow forms.
        float moveDistance = AppUtils.dp(3) * currentValue;
        canvas.save();
        // Drawing is centered on the intrinsic 24dp size, not on getBounds().
        canvas.translate(getIntrinsicWidth() / 2, getIntrinsicHeight() / 2);
        canvas.rotate(180 * currentValue * (flipped ? -1 : 1));
        canvas.drawLine(-AppUtils.dp(9), 0, AppUtils.dp(9) - moveDistance, 0, paint);

        float startYDist = AppUtils.dp(5);
        // At 0 the two lines run from (-9dp, ±5dp) to (9dp, ±5dp), the outer bars; at 1 from
        // (-1.5dp, ±7dp) to (6.5dp, ∓0.5dp), meeting the shaft tip at 6dp. Math.abs makes a
        // negative value draw the same shapes.
        float startYDiff = startYDist * (1 - Math.abs(currentValue)) -  AppUtils.dp(0.5f) * Math.abs(currentValue);
        float startXDiff = AppUtils.dp(9) - AppUtils.dp(2.5f) * Math.abs(currentValue);
        float startYEndDist = AppUtils.dp(5) + AppUtils.dp(2) * Math.abs(currentValue);
        float startXEndDist = -AppUtils.dp(9) + AppUtils.dp(7.5f) * Math.abs(currentValue);
        canvas.drawLine(startXEndDist, -startYEndDist, startXDiff, -startYDiff, paint);
        canvas.drawLine(startXEndDist, startYEndDist, startXDiff, startYDiff, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return AppUtils.dp(24);
    }

    @Override
    public int getIntrinsicHeight() {
        return AppUtils.dp(24);
    }
}
