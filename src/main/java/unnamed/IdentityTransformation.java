/*
 * Glide transformation that returns the resource unchanged; the IDENTITY instance is shared.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
  public static final Transformation<?> IDENTITY = new IdentityTransformation<>();

  /**
   * Adds nothing to the disk cache key, so applying this transformation does not change the key
   * under which a resource is cached.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context,
      @NonNull Resource<T> resource,
      int outWidth,
      int outHeight) {
    return resource;
  }
}
