package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;

/**
 * A {@link ResourceDecoder} that decodes resources from {@link ParcelFileDescriptor}s.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class ParcelFileDescriptorBitmapDecoder implements ResourceDecoder {

  public final Downsampler downsampler;

  public ParcelFileDescriptorBitmapDecoder(Downsampler downsampler) {
    this.downsampler = downsampler;
  }

  @Override
  public boolean handles(@NonNull Object source, @NonNull Options options)
      throws IOException {
    // Whether this decoder is used depends only on ParcelFileDescriptorRewinder.isSupported(); neither the
    // source nor the options are looked at.
    return ParcelFileDescriptorRewinder.isSupported();
  }

  @Override
  public @Nullable Resource decode(@NonNull Object resource, int width, int height,
      @NonNull Options options)
      throws IOException {
    // The source must be a ParcelFileDescriptor, or the cast throws ClassCastException. The reader
    // shares the downsampler's array pool and parsers.
    return downsampler.decode((ParcelFileDescriptor) resource,
        width, height, options);
  }
}
