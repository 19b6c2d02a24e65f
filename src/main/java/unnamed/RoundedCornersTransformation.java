/*
 * Glide bitmap transformation that redraws a bitmap with its corners rounded by a fixed radius.
 * The radius is part of the disk cache key, equals and hashCode, so transformations with different
 * radii are cached and compared separately.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.Key;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BitmapTransformation {

  private static final String ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners";
  public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

  public final int radius;

  public RoundedCornersTransformation(int roundingRadius) {
    // The radius must be at least 1; a value of 0 or below throws IllegalArgumentException.
    Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
    this.radius = roundingRadius;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);

    // The radius is written as 4 big-endian bytes after the ID; for example, radius 8 adds 00 00
    // 00 08.
    byte[] radiusData = ByteBuffer.allocate(4).putInt(radius).array();
    messageDigest.update(radiusData);
  }

  @Override
  public Bitmap transform(
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    int radius = this.radius;
    Preconditions.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
    Bitmap.Config config = BitmapUtils.getConfigOf(toTransform);
    Bitmap safeConfigBitmap = BitmapUtils.prepareSource(pool, toTransform);

    // The output has the prepared source's size, not outWidth by outHeight.
    Bitmap result = pool.getDirty(safeConfigBitmap.getWidth(), safeConfigBitmap.getHeight(),
        config);

    // Alpha is required so the cut-away corners stay transparent.
    result.setHasAlpha(true);

    BitmapShader shader = new BitmapShader(safeConfigBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setShader(shader);
    RectF rect = new RectF(0, 0, result.getWidth(), result.getHeight());
    // Canvas drawing runs under the shared BitmapUtils lock, so callers that use that lock draw
    // one at a time.
    Lock lock = BitmapUtils.lock;
    lock.lock();
    try {
      Canvas canvas = new Canvas(result);
      // getDirty may return a bitmap with old pixels, so the canvas is cleared before drawing.
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      canvas.drawRoundRect(rect, radius, radius, paint);
      // Detaches the result from the canvas once drawing is finished.
      canvas.setBitmap(null);
    } finally {
      lock.unlock();
    }

    // If prepareSource made a separate copy, that copy is returned to the pool; the caller's
    // original bitmap is not.
    if (!safeConfigBitmap.equals(toTransform)) {
      pool.put(safeConfigBitmap);
    }

    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof RoundedCornersTransformation) {
      RoundedCornersTransformation other = (RoundedCornersTransformation) o;
      return this.radius == other.radius;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // radius mixed with a fixed constant
    return (radius + 527) * 31 - 569625254;
  }
}
