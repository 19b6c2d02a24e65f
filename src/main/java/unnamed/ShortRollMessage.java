/*
 * A sample group entry of type "roll" that carries one signed 16-bit value. get serializes the
 * value into a fresh two-byte big-endian buffer, and parse reads it back from the caller's buffer
 * position.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ShortRollMessage extends SampleGroupEntry {
    public short value;

    public ShortRollMessage() {
    }

    @Override
    public ByteBuffer get() {
        ByteBuffer content = ByteBuffer.allocate(2);
        content.putShort(this.value);
        ((Buffer) content).rewind();
        return content;
    }

    @Override
    public void parse(ByteBuffer content) {
        // Advances the caller's buffer by two bytes; with fewer than two remaining, it throws
        // BufferUnderflowException.
        this.value = content.getShort();
    }

    @Override
    public String getType() {
        return "roll";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ShortRollMessage.class == o.getClass()) {
            ShortRollMessage that = (ShortRollMessage) o;
            return this.value == that.value;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The short widens to int, so negative values give negative hashes, consistent with
        // equals.
        return this.value;
    }
}
