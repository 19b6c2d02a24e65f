/*
 * Draws a host view as a circular reveal, using one of three drawing strategies chosen once per
 * process from the platform API level. The host implements RevealDelegate and is also cast to
 * View, so it must be a View. setCircle stores the circle, treating a near-full radius as fully
 * revealed, and under strategy 1 rebuilds the clip path; draw then reads that state on each frame.
 * Under strategy 0 the circle is painted with a bitmap shader made by buildBitmapCache, so that
 * call must come before a draw that should show a circle, and destroyBitmapCache removes the
 * shader again.
 */
package unnamed;

import com.google.android.material.circularreveal.CircularRevealWidget;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircularRevealHelper {
    /**
     * Set once by the static initializer: 2 on API 21 and up, 1 on API 18 to 20, and 0 below 18.
     */
    public static int strategy;

    /**
     * Null means no circle is set; a radius of Float.MAX_VALUE means the circle covers the whole
     * view.
     */
    @Nullable
    public CircularRevealWidget.RevealInfo revealInfo;
    /**
     * Under strategy 0 this holds the BitmapShader made from the view snapshot; destroyBitmapCache
     * sets the shader back to null.
     */
    @NonNull
    public final Paint bitmapPaint;
    /**
     * Clip circle used only by strategy 1; setCircle rewinds and rebuilds it.
     */
    @NonNull
    public final Path path;
    @NonNull
    public final Paint overlayPaint;
    @NonNull
    public final View view;
    public final RevealDelegate host;
    @Nullable
    public Drawable foreground;
    /**
     * True only while buildBitmapCache draws the view, so that isOverlayVisible and the foreground
     * step in draw skip their output during the snapshot.
     */
    public boolean isBuildingCache;
    /**
     * Under strategy 0, isCircleEmpty returns true only when this is set, so no circle is drawn
     * from a missing shader.
     */
    public boolean isCacheValid;

    public CircularRevealHelper(RevealDelegate host) {
        this.host = host;
        view = (View) host;

        // Clears the will-not-draw flag so the view's draw pass runs even if it has no background.
        view.setWillNotDraw(false);
        path = new Path();
        bitmapPaint = new Paint(7);
        overlayPaint = new Paint(1);
        overlayPaint.setColor(0);
    }

    public void draw(@NonNull Canvas canvas) {
        // Despite its name, isCircleEmpty returns true when a finite circle is set (and, under
        // strategy 0, the cache is valid); the else branch draws the whole view without a circle.
        if (isCircleEmpty()) {
            switch (strategy) {
                case 0:
                    // The circle is filled with the snapshot shader, so it shows the view's cached
                    // pixels; the overlay is tinted inside the same circle.
                    canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, bitmapPaint);
                    if (isOverlayVisible()) {
                        canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, overlayPaint);
                    }
                    break;
                case 1:
                    // Saving and restoring limits the clip to the base and overlay, so the
                    // foreground drawn below is not clipped.
                    int restoreCount = canvas.save();
                    canvas.clipPath(path);
                    host.drawBase(canvas);
                    if (isOverlayVisible()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), overlayPaint);
                    }

                    canvas.restoreToCount(restoreCount);
                    break;
                case 2:
                    // Strategy 2 draws the same output here as the no-circle branch, with no
                    // clipping.
                    host.drawBase(canvas);
                    if (isOverlayVisible()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), overlayPaint);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unsupported strategy " + strategy);
            }
        } else {
            this.host.drawBase(canvas);
            if (this.isOverlayVisible()) {
                canvas.drawRect(0.0F, 0.0F, (float) this.view.getWidth(), (float) this.view.getHeight(), this.overlayPaint);
            }
        }

        // The foreground is centered on the circle's center; for center (100, 80) and bounds 40 by
        // 20 the canvas moves by (80, 70), then moves back so later drawing is not offset.
        boolean drawForeground = !this.isBuildingCache && this.foreground != null && this.revealInfo != null;
        if (drawForeground) {
            Rect bounds = this.foreground.getBounds();
            float x = this.revealInfo.centerX - (float) bounds.width() / 2.0F;
            float y = this.revealInfo.centerY - (float) bounds.height() / 2.0F;
            canvas.translate(x, y);
            this.foreground.draw(canvas);
            canvas.translate(-x, -y);
        }
    }

    @ColorInt
    public int getFillColor() {
        return overlayPaint.getColor();
    }

    /**
     * Distance from the circle center to the farthest corner of the view; for a 200 by 100 view
     * and center (50, 50) the far corner is (200, 100), giving sqrt(150² + 50²) ≈ 158.1.
     */
    public final float calculateMaxRadius(@NonNull CircularRevealWidget.RevealInfo revealInfo) {
        return com.google.android.material.math.MathUtils.distanceToFurthestCorner(revealInfo.centerX, revealInfo.centerY, 0.0F, 0.0F,
                (float) view.getWidth(), (float) view.getHeight());
    }

    /**
     * Only strategy 0 uses a cache; for the other strategies this does nothing.
     */
    public void buildBitmapCache() {
        if (strategy == 0) {
            isBuildingCache = true;
            isCacheValid = false;
            view.buildDrawingCache();

            Bitmap bitmap = view.getDrawingCache();
            // If the view's drawing cache is unavailable but the view has a size, the view is
            // drawn into a new ARGB_8888 bitmap instead; with zero width or height no shader is
            // set, yet the cache is still marked valid.
            if (bitmap == null && view.getWidth() != 0 && view.getHeight() != 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            }

            if (bitmap != null) {
                bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }

            isBuildingCache = false;
            isCacheValid = true;
        }
    }

    /**
     * Removing the shader and invalidating makes the next draw take the no-circle path under
     * strategy 0.
     */
    public void destroyBitmapCache() {
        if (strategy == 0) {
            isCacheValid = false;
            view.destroyDrawingCache();
            bitmapPaint.setShader((Shader) null);
            view.invalidate();
        }
    }

    @Nullable
    public CircularRevealWidget.RevealInfo getCircle() {
        if (revealInfo == null) {
            return null;
        } else {
            // Returns a copy so callers cannot change the stored circle; a full-reveal radius of
            // Float.MAX_VALUE is replaced with the real maximum radius.
            CircularRevealWidget.RevealInfo newRevealInfo = new CircularRevealWidget.RevealInfo(revealInfo.centerX, revealInfo.centerY, revealInfo.radius);
            if (newRevealInfo.radius == Float.MAX_VALUE) {
                newRevealInfo.radius = this.calculateMaxRadius(newRevealInfo);
            }

            return newRevealInfo;
        }
    }

    public boolean shouldDrawOverlay() {
        // True when the host is opaque and no finite circle is drawn, that is, when isCircleEmpty
        // returns false.
        return this.host.isOpaque() && !this.isCircleEmpty();
    }

    public void setCircle(@Nullable CircularRevealWidget.RevealInfo revealInfo) {
        if (revealInfo == null) {
            this.revealInfo = null;
        } else {
            // The stored RevealInfo is created once and then updated field by field, so the
            // caller's object is never kept.
            if (this.revealInfo == null) {
                this.revealInfo = new CircularRevealWidget.RevealInfo(revealInfo.centerX, revealInfo.centerY, revealInfo.radius);
            } else {
                this.revealInfo.centerX = revealInfo.centerX;
                this.revealInfo.centerY = revealInfo.centerY;
                this.revealInfo.radius = revealInfo.radius;
            }

            // A radius within 1e-4 of the distance to the farthest corner counts as fully revealed
            // and is stored as Float.MAX_VALUE; for a maximum of 158.1138, a radius of 158.1137
            // qualifies.
            if (revealInfo.radius + 1.0E-4F >= this.calculateMaxRadius(revealInfo)) {
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }

        if (strategy == 1) {
            // Rewinding empties the path first, so a null circle leaves an empty clip path.
            path.rewind();
            if (this.revealInfo != null) {
                path.addCircle(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, Path.Direction.CW);
            }
        }

        this.view.invalidate();
    }


    public final boolean isCircleEmpty() {
        // True when there is no circle or the circle covers the whole view.
        boolean revealInfoEmpty = this.revealInfo == null || this.revealInfo.radius == Float.MAX_VALUE;
        if (strategy == 0) {
            return !revealInfoEmpty && this.isCacheValid;
        } else {
            return !revealInfoEmpty;
        }
    }

    public final boolean isOverlayVisible() {
        // The overlay is skipped while the cache is being built and whenever the overlay color has
        // zero alpha.
        return !this.isBuildingCache && Color.alpha(this.overlayPaint.getColor()) != 0;
    }

    // drawing strategy picked by platform level
    static {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 21) {
            strategy = 2;
        } else if (sdk >= 18) {
            strategy = 1;
        } else {
            strategy = 0;
        }
    }

    /**
     * Callback from the host view: drawBase is called to paint the host under each strategy, and
     * isOpaque is read by shouldDrawOverlay.
     */
    public interface RevealDelegate {
        void drawBase(Canvas canvas);

        boolean isOpaque();
    }
}
