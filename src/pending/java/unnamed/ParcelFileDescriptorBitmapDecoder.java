package unnamed;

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

  public final BitmapOptions downsampler;

  public ParcelFileDescriptorBitmapDecoder(BitmapOptions downsampler) {
    this.downsampler = downsampler;
  }

  @Override
  public boolean a(@NonNull Object source, @NonNull DecodeOptions options)
      throws IOException {
    // Whether this decoder is used depends only on ParcelFileDescriptorRewinder.c(); neither the
    // source nor the options are looked at.
    return ParcelFileDescriptorRewinder.c();
  }

  @Override
  public @Nullable Resource b(@NonNull Object resource, int width, int height,
      @NonNull DecodeOptions options)
      throws IOException {
    // The source must be a ParcelFileDescriptor, or the cast throws ClassCastException. The reader
    // shares the downsampler's array pool and parsers.
    return downsampler.decode(new ImageReader.ParcelFileDescriptorImageReader((ParcelFileDescriptor) resource,
        downsampler.arrayPool, downsampler.parsers), width, height, options, BitmapOptions.DECODE_CALLBACK);
  }
}
