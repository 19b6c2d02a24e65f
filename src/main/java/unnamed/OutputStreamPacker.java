/*
 * Adapts an OutputStream as msgpack output. next hands out one reusable buffer, replaced only when
 * a request exceeds its size, and writeBuffer copies the first size bytes of that buffer to the
 * stream. write, add, flush and close pass straight through.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.msgpack.core.Preconditions;
import org.msgpack.core.buffer.MessageBuffer;
import org.msgpack.core.buffer.MessageBufferOutput;

public class OutputStreamPacker implements MessageBufferOutput {
    public OutputStream out;
    public MessageBuffer buffer;

    public OutputStreamPacker(OutputStream out) {
        Preconditions.checkNotNull(out, "output is null");
        this.out = out;
        this.buffer = MessageBuffer.allocate(8192);
    }

    @Override
    public MessageBuffer next(int size) throws IOException {
        // The buffer starts at 8192 bytes. A request for 10000 allocates exactly 10000, and that
        // larger buffer is kept for later calls.
        if (buffer.size() < size) {
            buffer = MessageBuffer.allocate(size);
        }
        return buffer;
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        out.write(bytes, off, len);
    }

    @Override
    public void add(byte[] bytes, int off, int len) throws IOException {
        out.write(bytes, off, len);
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void writeBuffer(int size) throws IOException {
        out.write(buffer.array(), buffer.arrayOffset(), size);
    }
}
