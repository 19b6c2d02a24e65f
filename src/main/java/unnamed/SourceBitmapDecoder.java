/*
 * Glide decoder that turns ImageDecoder sources into bitmap resources and accepts every source.
 * decode reads the decode format, downsample strategy, hardware permission and preferred color
 * space from the options once. It captures them in a header listener that configures the platform
 * decoder. The decoded Bitmap is then wrapped in a BitmapResource bound to the subclass's pool.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * Decodes an ImageDecoder.Source with the platform ImageDecoder. The allocator, memory policy,
 * target size and color space are chosen in the header callback, before any pixels are decoded.
 * Every subclass must also be an Api28BitmapPool, because decode casts this to one.
 */
@RequiresApi(Build.VERSION_CODES.P)
public abstract class SourceBitmapDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {

    /**
     * Used only to decide whether hardware allocation is allowed for the requested size.
     */
    public final HardwareConfigState pool = HardwareConfigState.getInstance();

    @Override
    public boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options) throws IOException {
        return true;
    }

    @Override
    @Nullable
    public final Resource<T> decode(
            @NonNull ImageDecoder.Source source,
            final int width,
            final int height,
            @NonNull Options options)
            throws IOException {
        final DecodeFormat preferredConfig = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy strategy = options.get(Downsampler.DOWNSAMPLE_STRATEGY);
        // A missing ALLOW_HARDWARE_CONFIG option counts as false. The null check avoids unboxing a
        // null Boolean.
        final boolean allowHardware =
                options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
                        && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        final PreferredColorSpace colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);

        ImageDecoder.OnHeaderDecodedListener listener =
                new ImageDecoder.OnHeaderDecodedListener() {
                    @SuppressLint("Override")
                    @Override
                    public void onHeaderDecoded(
                            @NonNull ImageDecoder decoder,
                            @NonNull ImageDecoder.ImageInfo info,
                            @NonNull ImageDecoder.Source source) {
                        // The requested width and height decide hardware allocation, not the
                        // image's own size.
                        if (pool.isHardwareConfigAllowed(width, height, allowHardware, false)) {
                            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                        } else {
                            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                        }

                        // Only PREFER_RGB_565 lowers the memory policy. Every other format keeps
                        // the platform default.
                        if (preferredConfig == DecodeFormat.PREFER_RGB_565) {
                            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                        }

                        decoder.setOnPartialImageListener(
                                new ImageDecoder.OnPartialImageListener() {
                                    @Override
                                    public boolean onPartialImage(
                                            @NonNull ImageDecoder.DecodeException e) {
                                        // Returning false turns a partially decoded image into a
                                        // decode error instead of a partial bitmap.
                                        return false;
                                    }
                                });

                        Size size = info.getSize();
                        int targetWidth = width;
                        // Integer.MIN_VALUE is Glide's marker for original size, so the image's
                        // own dimension is used instead.
                        if (targetWidth == Integer.MIN_VALUE) {
                            targetWidth = size.getWidth();
                        }
                        int targetHeight = height;
                        if (targetHeight == Integer.MIN_VALUE) {
                            targetHeight = size.getHeight();
                        }
                        // The strategy gives one factor for both axes, which keeps the aspect
                        // ratio. For example, a 4000×3000 image with factor 0.25 is decoded at
                        // 1000×750.
                        float scaleFactor =
                                strategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
                        int resizeWidth = Math.round(scaleFactor * size.getWidth());
                        int resizeHeight = Math.round(scaleFactor * size.getHeight());
                        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                            size.getWidth();
                            size.getHeight();
                        }

                        decoder.setTargetSize(resizeWidth, resizeHeight);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // Display P3 is chosen only when it was requested and the source
                            // reports a wide-gamut color space. Every other case decodes to sRGB.
                            boolean useP3 =
                                    colorSpace == PreferredColorSpace.DISPLAY_P3
                                            && info.getColorSpace() != null
                                            && info.getColorSpace().isWideGamut();
                            decoder.setTargetColorSpace(
                                    ColorSpace.get(
                                            useP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                        }
                    }
                };

        // The cast happens before decoding, so a subclass that is not an Api28BitmapPool fails
        // before any decoding work is done.
        Api28BitmapPool sourceDecoder = (Api28BitmapPool) this;
        // The header listener runs inside this call, and decoding failures come out of it as
        // IOException.
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);

        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            bitmap.getWidth();
            bitmap.getHeight();
        }

        // The resource is tied to the subclass's pool, not to the pool field used for the
        // hardware check.
        return (Resource<T>) new BitmapResource(bitmap, sourceDecoder.pool);
    }
}
