/*
 * Decodes android.resource URIs into Bitmaps for Glide. handles accepts only that scheme. decode
 * fetches the Drawable from resources and converts it with DrawableToBitmapConverter, passing
 * bitmapPool and the requested width and height.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public class ResourceUriLoader implements ResourceDecoder<Uri, Bitmap> {

  public final ResourceStore resources;
  public final BitmapPool bitmapPool;

  public ResourceUriLoader(ResourceStore resources, BitmapPool bitmapPool) {
    this.resources = resources;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(@NonNull Uri source, @NonNull Options options) throws IOException {
    return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
  }

  @Nullable
  @Override
  public Resource<Bitmap> decode(
      @NonNull Uri uri, int width, int height, @NonNull Options options)
      throws IOException {
    Resource<Drawable> drawableResource = resources.fetch(uri);
    // A URI that the store cannot resolve returns null rather than throwing.
    if (drawableResource == null) {
      return null;
    }

    Drawable drawable = drawableResource.get();
    return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
  }
}
