package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Interface for a destination that can be closed and flushed. write takes a SegmentedBuffer and a
 * long, timeout returns a Timeout, and close and flush are redeclared to throw IOException.
 */
public interface Sink extends Closeable, Flushable {
    void write(SegmentedBuffer buffer2, long j) throws IOException;

    Timeout timeout();

    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    @Override // java.io.Flushable
    void flush() throws IOException;
}
