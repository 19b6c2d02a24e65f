/*
 * Picks one scale factor from the bitmap's size and the bounds, scales a copy only when that
 * shrinks it, and writes a JPEG with a nanoTime-based name in the folder from
 * AppUtils.getCacheFile. It returns the file with the written width and height, or null on
 * failure.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a bitmap scaled down to fit maxWidth x maxHeight (never below minWidth x minHeight, never
 * enlarged) as a JPEG in the app's cache folder.
 */
public final class ThumbnailHelper {
    private ThumbnailHelper() {
    }

    public static PhotoSize scaleAndSave(Bitmap bitmap, float maxWidth, float maxHeight, int quality, boolean cache, int minWidth, int minHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap with no pixels yields null rather than a file.
        if (width == 0 || height == 0) {
            return null;
        }
        // For example, 4000x3000 into 800x800 gives scale 5 and 800x600. With minimums of
        // 1000x1000 that is too small, so the smaller ratio, 3, gives 1333x1000.
        float scale = Math.max(width / maxWidth, height / maxHeight);
        if (minWidth > 0 && minHeight > 0 && (width / scale < minWidth || height / scale < minHeight)) {
            scale = Math.min(width / (float) minWidth, height / (float) minHeight);
        }
        // A scale below 1 would enlarge, so small bitmaps are written at their own size.
        scale = Math.max(scale, 1f);
        int w = Math.max(1, (int) (width / scale));
        int h = Math.max(1, (int) (height / scale));
        Bitmap scaled = scale > 1f ? Bitmap.createScaledBitmap(bitmap, w, h, true) : bitmap;
        try {
            File dir = AppUtils.getCacheFile();
            File file = new File(dir, "thumb_" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            return new PhotoSize(file, w, h);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Only the copy made here is recycled; the caller's bitmap is left alone.
            if (scaled != bitmap) {
                scaled.recycle();
            }
        }
    }

    public static File getFile(PhotoSize size, boolean cache) {
        return size.file;
    }
}
