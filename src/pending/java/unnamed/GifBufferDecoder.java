/*
 * Decodes GIF bytes held in a ByteBuffer into an animated resource. handles accepts the buffer
 * only when animation is not disabled and the header parsers report GIF. decode takes a reusable
 * GifHeaderReader from a shared pool, resets it onto a read-only view of the data, and lets
 * decodeDrawable read the header and build a frame decoder. decodeDrawable also picks a
 * power-of-two sample size and renders the first frame. The reader goes back to the pool in every
 * case.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

public class GifBufferDecoder implements ResourceDecoder {
   public final Context context;
   public final List<ImageHeaderParser> parsers;
   public final FrameFactory decoderFactory;
   public final FrameBitmapProvider frameLoader;
   public final BufferPool pool;
   /**
    * Every instance built by the constructor uses these same static objects, so all decoders share
    * one reader pool.
    */
   public static final FrameFactory defaultFactory = new FrameFactory();
   public static final BufferPool defaultPool = new BufferPool();

   /**
    * bitmapPool and arrayPool go only to FrameBitmapProvider. Keeping the application context
    * avoids holding an activity reachable.
    */
   public GifBufferDecoder(Context context, List<ImageHeaderParser> parsers, BitmapPool bitmapPool, ArrayPool arrayPool) {
      BufferPool bufferPool = GifBufferDecoder.defaultPool;
      FrameFactory factory = GifBufferDecoder.defaultFactory;
      this.context = context.getApplicationContext();
      this.parsers = parsers;
      this.decoderFactory = factory;
      this.frameLoader = new FrameBitmapProvider(bitmapPool, arrayPool);
      this.pool = bufferPool;
   }

   @Override
   public boolean handles(@NonNull Object source, @NonNull DecodeOptions options) throws IOException {
      ByteBuffer buffer = (ByteBuffer)source;
      // A null buffer counts as UNKNOWN, so handles returns false for it.
      return !(Boolean)options.get(GifDecodeOptions.ANIMATION_DISABLED) && (buffer == null ? ImageHeaderParser.ImageType.UNKNOWN : LayoutHelper.getType(this.parsers, new ByteBufferImageReader(buffer))) == ImageHeaderParser.ImageType.GIF;
   }

   @Override
   public Resource decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions options) throws IOException {
      ByteBuffer buffer = (ByteBuffer)source;
      BufferPool bufferPool = this.pool;
      GifHeaderReader reader;
      // Reuse a pooled header reader and point it at a read-only view of the data
      synchronized(bufferPool){
         final GifHeaderReader pooled = bufferPool.pool.poll();
         reader = pooled == null ? new GifHeaderReader() : pooled;
         reader.data = null;
         Arrays.fill(reader.block, (byte) 0);
         reader.header = new GifHeaderInfo();
         reader.blockSize = 0;
         reader.data = buffer.asReadOnlyBuffer();
         ((Buffer) reader.data).position(0);
         // Multi-byte GIF fields are little-endian.
         reader.data.order(ByteOrder.LITTLE_ENDIAN);
      }

      GifResource result;
      try {
         result = this.decodeDrawable(buffer, width, height, reader, options);
      } finally {
         // Returns the reader even when decoding throws.
         this.pool.release(reader);
      }

      return result;
   }

   @Nullable
   public final GifResource decodeDrawable(ByteBuffer buffer, int width, int height, GifHeaderReader reader, DecodeOptions options) {
      long startTime = TimeUtil.now();

      GifResource resource;
      try {
         GifHeaderInfo header = reader.readHeader();
         // Zero frames or a nonzero header status yields null instead of a resource.
         if (header.frameCount <= 0 || header.status != 0) {
            return null;
         }

         Bitmap.Config config = options.get(GifDecodeOptions.FORMAT) == BitmapFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
         int ratio = Math.min(header.height / height, header.width / width);
         // Example: a 400×300 GIF requested at 100×100 gives min(300/100, 400/100) = 3, and
         // highestOneBit(3) = 2 is the sample size. A target larger than the source gives ratio 0
         // and sample size 1.
         int sampleSize = Math.max(1, ratio == 0 ? 0 : Integer.highestOneBit(ratio));
         Log.isLoggable("BufferGifDecoder", 2);
         FrameFactory factory = this.decoderFactory;
         FrameBitmapProvider provider = this.frameLoader;
         factory.getClass();
         GifFrameDecoder decoder = new GifFrameDecoder(provider, header, buffer, sampleSize);
         decoder.setBitmapConfig(config);
         // Advances the pointer by one, wrapping modulo frameCount, before getNextFrame renders
         // the first frame. With 5 frames, pointer 4 becomes 0.
         decoder.framePointer = (decoder.framePointer + 1) % decoder.header.frameCount;
         Bitmap firstFrame = decoder.getNextFrame();
         if (firstFrame == null) {
            return null;
         }

         // The decoder and first frame go to a FrameLoader with the requested size and
         // NoOpTransformation.
         resource = new GifResource(
            new BitmapWrapper(new BitmapWrapper.State(new FrameLoader(GlideManager.get(this.context), decoder, width, height, (NoOpTransformation) NoOpTransformation.INSTANCE, firstFrame))));
         return resource;
      } finally {
         if (Log.isLoggable("BufferGifDecoder", 2)) {
            TimeUtil.elapsedMillis(startTime);
         }

      }

   }

   @VisibleForTesting
   public static class BufferPool {
      public final Queue<GifHeaderReader> pool;

      public BufferPool() {
         char[] chars = Utils.CHAR_TABLE;
         this.pool = new ArrayDeque<>(0);
      }

      /**
       * Clears data and header so pooled readers do not keep the buffer reachable. The block array
       * is zeroed only on the next poll in decode.
       */
      public synchronized void release(GifHeaderReader reader) {
         reader.data = null;
         reader.header = null;
         this.pool.offer(reader);
      }
   }

   @VisibleForTesting
   public static class FrameFactory {
   }
}
