/*
 * Declares a closeable byte source with a movable position. Callers can read into buffers from the
 * current position, seek, map a region into a ByteBuffer, or stream a range straight to a writable
 * channel.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public interface BoxSource extends Closeable {
    long transferTo(long position, long count, WritableByteChannel target) throws IOException;

    ByteBuffer map(long position, long size) throws IOException;

    @Override
    void close() throws IOException;

    void setPosition(long position) throws IOException;

    long position() throws IOException;

    int read(ByteBuffer buffer) throws IOException;

    long size() throws IOException;
}
