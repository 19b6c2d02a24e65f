/*
 * Feeds one byte array to a MessagePack reader as a single buffer: next hands out the wrapped
 * buffer once and returns null after that, which ends the input, and close drops the buffer and
 * marks it consumed.
 */
package unnamed;

import org.msgpack.core.Preconditions;
import org.msgpack.core.buffer.MessageBuffer;

public class ByteArrayBufferInput implements MessageBufferInput {
    public MessageBuffer buffer;
    public boolean consumed;

    public ByteArrayBufferInput(byte[] input) {
        int length = input.length;
        Preconditions.checkNotNull(input, "input array is null");
        MessageBuffer wrapped = MessageBuffer.wrap(input, 0, length);
        this.buffer = wrapped;
        // A null wrap leaves nothing to read, so next returns null at once.
        if (wrapped == null) {
            this.consumed = true;
        } else {
            this.consumed = false;
        }
    }

    @Override
    public MessageBuffer next() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return buffer;
    }

    @Override
    public void close() {
        buffer = null;
        consumed = true;
    }
}
