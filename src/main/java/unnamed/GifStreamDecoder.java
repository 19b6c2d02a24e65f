/*
 * Adapts a GIF decoder that reads ByteBuffers into a Glide ResourceDecoder for InputStreams.
 * handles checks the stream header with the given parsers and accepts only GIFs, and only when
 * animation is not disabled. decode then reads the whole stream into memory, wraps it in a
 * ByteBuffer, and passes it to gifDecoder with the same size and options.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class GifStreamDecoder implements ResourceDecoder<InputStream, GifDrawable> {


  public final ArrayPool arrayPool;
  public final List<ImageHeaderParser> parsers;
  public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;

  public GifStreamDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.gifDecoder = gifDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
    // With animation disabled, the result is false even for a GIF. Header detection borrows
    // buffers from arrayPool.
    return !options.get(GifOptions.DISABLE_ANIMATION)
        && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
  }

  @Nullable
  @Override
  public Resource<GifDrawable> decode(
      @NonNull InputStream source,

      int width,

      int height,

      @NonNull Options options)
      throws IOException {
    // When the helper hits a read failure it returns null, and decode then returns null instead of
    // throwing.
    byte[] data = inputStreamToBytes(source);
    ByteBuffer byteBuffer = data == null ? null : ByteBuffer.wrap(data);
    return byteBuffer == null ? null : gifDecoder.decode(byteBuffer, width, height, options);
  }

  @Nullable
  private static byte[] inputStreamToBytes(InputStream is) {
    // Reads in 16 KB chunks into a buffer that starts at that size and grows as needed, so memory
    // use follows the full stream length.
    final int bufferSize = 16384;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
    try {
      int nRead;
      byte[] data = new byte[bufferSize];
      // The loop ends only at end of stream, and the stream is not closed here.
      while ((nRead = is.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
      buffer.flush();
      return buffer.toByteArray();
    } catch (IOException e) {
      Log.isLoggable("StreamGifDecoder", Log.WARN);
      return null;
    }
  }
}
