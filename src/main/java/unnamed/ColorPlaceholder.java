/*
 * Glide transformation that draws the source over backgroundColor. equals, hashCode and
 * updateDiskCacheKey each use both colours, so results with different colours are cached apart.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Draws the image over a solid color, so transparent parts show that color.
 */
public final class ColorPlaceholder extends BitmapTransformation {
    public final int color;
    public final int backgroundColor;

    public ColorPlaceholder(int color, int backgroundColor) {
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's size, not outWidth and outHeight, and is taken from
        // Glide's pool so bitmaps can be reused.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(toTransform, 0, 0, null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorPlaceholder && ((ColorPlaceholder) o).color == color && ((ColorPlaceholder) o).backgroundColor == backgroundColor;
    }

    @Override
    public int hashCode() {
        // For example, color 1 and backgroundColor 2 give 31 * 1 + 2 = 33.
        return 31 * color + backgroundColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The slash keeps the two numbers apart in the key: colours 1 and 23 give
        // "ColorPlaceholder1/23", while 12 and 3 give "ColorPlaceholder12/3".
        messageDigest.update(("ColorPlaceholder" + color + "/" + backgroundColor).getBytes(CHARSET));
    }
}
