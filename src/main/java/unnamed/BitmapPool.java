/*
 * Declares a bitmap pool that hands out bitmaps by size and config, takes them back, and can be
 * cleared or trimmed.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {
    @NonNull
    Bitmap acquireBitmap(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap acquireDirtyBitmap(int width, int height, Bitmap.Config config);
    void clearPool();
    void trimPool(int level);
    void putBitmap(Bitmap bitmap);
}
