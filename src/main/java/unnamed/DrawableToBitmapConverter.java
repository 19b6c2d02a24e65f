/*
 * Turns a Drawable into a pooled Glide Bitmap resource. A BitmapDrawable's own bitmap is wrapped
 * with a pool that never takes it back. Other drawables are drawn into a bitmap taken from the
 * given pool, and that bitmap returns to the pool when the resource is recycled. Animatable
 * drawables, and sizes that are not positive, give null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

/**
 * Gets a Bitmap out of a Drawable: a BitmapDrawable's own bitmap (never recycled), or the drawable
 * drawn into a pooled bitmap; animated drawables give null.
 */
public final class DrawableToBitmapConverter {
    /**
     * put does nothing, so recycling the wrapped resource never gives the drawable's bitmap to a
     * pool for reuse.
     */
    private static final BitmapPool NO_RECYCLE = new BitmapPoolAdapter() {
        @Override
        public void put(Bitmap bitmap) {
        }
    };

    private DrawableToBitmapConverter() {
    }

    @Nullable
    public static Resource<Bitmap> convert(@NonNull BitmapPool pool, @NonNull Drawable drawable, int width, int height) {
        // getCurrent gives the drawable that is actually being shown, which is what gets checked
        // and drawn.
        Drawable current = drawable.getCurrent();
        if (current instanceof BitmapDrawable) {
            return BitmapResource.obtain(((BitmapDrawable) current).getBitmap(), NO_RECYCLE);
        }
        if (current instanceof Animatable) {
            return null;
        }
        // SIZE_ORIGINAL falls back to the intrinsic size. For example, a drawable with no
        // intrinsic width reports -1, so w is -1 and the check below returns null.
        int w = width == Target.SIZE_ORIGINAL ? current.getIntrinsicWidth() : width;
        int h = height == Target.SIZE_ORIGINAL ? current.getIntrinsicHeight() : height;
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // Drawing runs under BitmapUtils.lock, and the finally block releases it even when draw
        // throws.
        BitmapUtils.lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            current.setBounds(0, 0, w, h);
            current.draw(canvas);
            // Detaches the bitmap from the canvas before the bitmap is handed out.
            canvas.setBitmap(null);
        } finally {
            BitmapUtils.lock.unlock();
        }
        return BitmapResource.obtain(result, pool);
    }
}
