/*
 * Adapts a ByteBuffer to ImageTypeParser by handing the buffer to whichever Glide
 * ImageHeaderParser is passed in, and returning the image type that the parser reports.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferImageReader implements ImageTypeParser {

    public final ByteBuffer buffer;

    public ByteBufferImageReader(final ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public ImageHeaderParser.ImageType parseImageType(final ImageHeaderParser imageHeaderParser) throws IOException {
        return imageHeaderParser.getType(buffer);
    }
}
