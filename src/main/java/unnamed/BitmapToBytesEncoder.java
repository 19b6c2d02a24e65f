/*
 * Glide transcoder that turns a decoded Bitmap resource into a byte array resource by compressing
 * the bitmap into memory.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  /**
   * The settings are fixed at JPEG with quality 100, so any alpha channel in the bitmap is lost.
   */
  public BitmapToBytesEncoder() {
    this.format = Bitmap.CompressFormat.JPEG;
    this.quality = 100;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toBitmap, @NonNull Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    toBitmap.get().compress(format, quality, os);
    // The bitmap resource is released as soon as it has been compressed, so callers must not use
    // it afterwards.
    toBitmap.recycle();
    return new BytesResource(os.toByteArray());
  }
}
