/*
 * Glide bitmap transformation that shrinks an image to fit inside the requested width and height,
 * and only when the image is larger. Smaller images pass through untouched. All instances compare
 * equal and share one hash code. The disk cache key comes from a fixed class-name string, so cache
 * entries written by any instance are interchangeable.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterInsideTransformation extends BitmapTransformation {

    public static final byte ID_BYTES[];

    public CenterInsideTransformation() {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        return -670243078;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmappool, @NonNull Bitmap bitmap,
                            int i, int j) {
        Paint paint = BitmapUtils.paint;
        // Only a bitmap already within both bounds is returned as is. For example, 100x80 into
        // 200x200 passes through, while 400x300 into 200x200 goes to centerInside.
        if (bitmap.getWidth() <= i && bitmap.getHeight() <= j) {
            Log.isLoggable("TransformationUtils", 2);
        } else {
            Log.isLoggable("TransformationUtils", 2);
            bitmap = BitmapUtils.centerInside(bitmappool, bitmap, i, j);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messagedigest) {
        messagedigest.update(ID_BYTES);
    }

    static {
        String className =
            "com.bumptech.glide.load.resource.bitmap.CenterInside";
        // The key bytes are that string encoded with the UTF-8 charset held by DigestKey.
        byte abyte0[] = className.getBytes(DigestKey.UTF8);
        ID_BYTES = abyte0;
    }
}
