package unnamed;

import java.io.Closeable;
import java.io.IOException;

import org.msgpack.core.buffer.MessageBuffer;

/**
 * Yields successive MessageBuffer chunks; callers close it to release the underlying source.
 */
public interface MessageBufferInput extends Closeable, org.msgpack.core.buffer.MessageBufferInput {

    /**
     * Get the next input buffer
     *
     * @throws IOException
     */
    public MessageBuffer next() throws IOException;

    /**
     * Closes underlying data source.
     *
     * @throws IOException when underlying input source throws IOException.
     */
    @Override
    void close() throws IOException;

}
