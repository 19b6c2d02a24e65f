/*
 * Reads an image's orientation from a stream with the given header parser, borrowing buffers from
 * the pool. The stream is reset afterwards, even on failure, so the next reader starts again from
 * the marked position.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public class StreamImageReader implements OrientationReader {
    public final InputStream stream;
    public final ArrayPool byteArrayPool;

    public StreamImageReader(InputStream stream, ArrayPool byteArrayPool) {
        this.stream = stream;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int readOrientation(ImageHeaderParser parser) throws IOException {
        int orientation;

        try {
            orientation = parser.getOrientation(stream, byteArrayPool);
        } finally {
            stream.reset();
        }

        return orientation;
    }
}
