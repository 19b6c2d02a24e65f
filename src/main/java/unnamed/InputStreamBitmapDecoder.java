/*
 * Glide decoder for API 28+ that reads an InputStream fully into memory and decodes it with
 * ImageDecoder through an Api28BitmapPool delegate. A single 16 KiB read buffer is shared through
 * BufferCache.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class InputStreamBitmapDecoder implements ResourceDecoder {
    public final Api28BitmapPool decoder;

    public InputStreamBitmapDecoder() {
        decoder = new Api28BitmapPool();
    }

    @Override
    public boolean handles(@NonNull Object data, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream) data;
        // Claims every input; a non-InputStream fails with ClassCastException in decode instead.
        return true;
    }

    @Nullable
    @Override
    public Resource decode(@NonNull Object data, int width, int height, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream) data;
        AtomicReference<byte[]> bufferPool = BufferCache.buffer;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        // getAndSet(null) takes the shared buffer, so concurrent decodes never share one; a caller
        // that finds it taken allocates its own.
        byte[] buf = BufferCache.buffer.getAndSet((byte[]) null);
        if (buf == null) buf = new byte[16384];
        int n;
        while ((n = inputStream.read(buf)) >= 0) {
            byteArrayOutputStream.write(buf, 0, n);
        }
        // The buffer is returned only after a full read. If read throws, it is lost and a later
        // call allocates a new one.
        BufferCache.buffer.set(buf);
        byte[] decoded = byteArrayOutputStream.toByteArray();

        // Copies the bytes into a direct buffer and rewinds it to position 0, so ImageDecoder
        // reads from the start. Buffer.position returns Buffer, hence the cast back to ByteBuffer.
        ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) ((Buffer) ByteBuffer
                .allocateDirect(decoded.length)
                .put(decoded))
                .position(0));

        return decoder.decode(source, width, height, options);
    }
}
