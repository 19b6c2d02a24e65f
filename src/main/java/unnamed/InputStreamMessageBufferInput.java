/*
 * Feeds bytes from an InputStream to a MessagePack reader in chunks. Each call to next reads into
 * one shared 8192-byte array and wraps the bytes read, so a later call overwrites the contents of
 * the buffer returned before it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.msgpack.core.Preconditions;
import org.msgpack.core.buffer.MessageBuffer;

public class InputStreamMessageBufferInput
        implements MessageBufferInput {
    public InputStream input;
    public final byte[] buffer;

    public InputStreamMessageBufferInput(InputStream in) {
        Preconditions.checkNotNull(in, "input is null");
        this.input = in;
        this.buffer = new byte[8192];
    }

    @Override
    public MessageBuffer next() throws IOException {
        // read may return fewer than 8192 bytes, and only that many are wrapped. A return of -1
        // means end of stream and gives null.
        int readLen = input.read(buffer);
        if (readLen == -1) {
            return null;
        } else {
            return MessageBuffer.wrap(buffer, 0, readLen);
        }
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
