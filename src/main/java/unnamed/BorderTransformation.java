/*
 * A Glide bitmap transformation that draws the source onto a same-size ARGB_8888 bitmap from the
 * pool and strokes a rectangle over it; the requested output size is not used. Its cache key,
 * equals and hashCode all depend on the border width and colour, so Glide treats borders with
 * different settings as different transformations.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Draws a border of the given width (pixels) and colour around the image, inside its edges. */
public final class BorderTransformation extends BitmapTransformation {
    /**
     * Class-name bytes that begin the disk cache key, keeping it apart from other transformations'
     * keys.
     */
    private static final byte[] ID_BYTES = "unnamed.BorderTransformation".getBytes(Key.CHARSET);

    public final int borderWidth;
    public final int color;

    public BorderTransformation(int borderWidth, int color) {
        this.borderWidth = borderWidth;
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(color);
        // A stroke is centred on its path, so insetting the rectangle by half the width keeps the
        // whole border inside; e.g. width 8 gives an inset of 4, and the stroke covers pixels 0 to
        // 8 at each edge.
        float half = borderWidth / 2f;
        canvas.drawRect(half, half, result.getWidth() - half, result.getHeight() - half, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Packs width then colour into 8 bytes, so each pair of values yields a distinct key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(color).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderTransformation && ((BorderTransformation) o).borderWidth == borderWidth && ((BorderTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal width and colour give equal hashes.
        return ID_BYTES.length * 31 + borderWidth * 17 + color;
    }
}
