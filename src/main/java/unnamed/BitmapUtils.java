package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Bitmap helpers shared by the transformations: safe configs, a drawing lock and scaling.
 */
public final class BitmapUtils {
    public static final Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    public static final Lock lock = new ReentrantLock();

    private BitmapUtils() {
    }

    @NonNull
    public static Bitmap.Config getConfigOf(@NonNull Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    /**
     * Returns the bitmap itself when it can hold alpha, else an ARGB_8888 copy taken from the pool.
     */
    @NonNull
    public static Bitmap prepareSource(@NonNull BitmapPool pool, @NonNull Bitmap bitmap) {
        if (Bitmap.Config.ARGB_8888.equals(bitmap.getConfig())) {
            return bitmap;
        }
        Bitmap copy = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(copy).drawBitmap(bitmap, 0, 0, null);
        return copy;
    }

    @NonNull
    public static Bitmap centerInside(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int width, int height) {
        return TransformationUtils.centerInside(pool, bitmap, width, height);
    }
}
