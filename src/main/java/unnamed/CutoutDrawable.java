/*
 * Material shape drawable that draws its shape and then punches a transparent rectangle out of it.
 * The rectangle is set through setRect, and draw erases it with a DST_OUT paint after the shape
 * has been painted. The erase needs an offscreen buffer: a View host is switched to a hardware
 * layer, and any other host gets a canvas saveLayer that draw restores at the end.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class CutoutDrawable extends MaterialShapeDrawable {

    @NonNull
    public final Paint clearPaint;
    @NonNull
    public final RectF bounds;
    /**
     * This holds the saveLayer result only between the save and the restore inside one draw call,
     * and only when the host is not a View.
     */
    public int saveCount;

    public CutoutDrawable() {
        this(null);
    }

    public CutoutDrawable(@Nullable ShapeAppearanceModel CutoutState) {
        // A null model is replaced by a default ShapeAppearanceModel, so the superclass always
        // receives a model.
        super(CutoutState != null ? CutoutState : new ShapeAppearanceModel());

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setColor(Color.WHITE);
        // With DST_OUT, the destination is kept only where the source is transparent. An opaque
        // paint therefore removes the shape's pixels wherever the rectangle covers them, and its
        // white colour never shows.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bounds = new RectF();
    }

    public void setRect(float left, float top, float right, float bottom) {
        // Invalidation happens only on a real change. For example, calling setRect(0, 0, 10, 10)
        // twice redraws once, because every coordinate matches on the second call.
        if (left != bounds.left|| top != bounds.top|| right != bounds.right|| bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // First draw the CutoutDrawable into an offscreen layer.
        Drawable.Callback callback = getCallback();
        // When a View hosts the drawable, a hardware layer gives the erase its own buffer, so the
        // cut clears only this view's pixels and not what is drawn beneath it.
        if (callback instanceof View) {
            View view = (View) callback;
            if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Otherwise a full-canvas layer is saved, and its count is kept so that the same
                // layer can be restored after the erase.
                saveCount = canvas.saveLayer(0, 0, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
            } else {
                //noinspection deprecation
                saveCount = canvas.saveLayer(0, 0, (float) canvas.getWidth(), (float) canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }
        }
        // The shape must be painted into the layer before the rectangle is erased; erasing first
        // would remove nothing.
        super.draw(canvas);

        // Then, erase the bounds out of the layer.
        canvas.drawRect(bounds, clearPaint);

        // If the there is no hardware acceleration being used, then restore the canvas.
        if (!(getCallback() instanceof View)) {
            // Restoring composites the layer, with its hole, onto the canvas; this happens only in
            // the saveLayer branch, matching the earlier check.
            canvas.restoreToCount(saveCount);
        }
    }
}
