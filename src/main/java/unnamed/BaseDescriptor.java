/*
 * Base for tagged descriptors read from a ByteBuffer: parse stores the tag, decodes a
 * variable-length size, hands parseBody a slice holding only the body, then moves the outer buffer
 * past that body.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@DescriptorTagged(tags = 0)
public abstract class BaseDescriptor {
    public int sizeOfInstance;
    public int sizeOfLengthField;
    public int tag;

    /**
     * Body plus length field plus one more byte; a 128-byte body with a two-byte length field
     * gives 131.
     */
    public int getTotalSize() {
        return this.sizeOfInstance + 1 + this.sizeOfLengthField;
    }

    public abstract void parseBody(ByteBuffer byteBuffer) throws IOException;

    public final void parse(int tag, ByteBuffer byteBuffer) throws IOException {
        this.tag = tag;
        int value = byteBuffer.get();
        if (value < 0) {
            value += 256;
        }
        this.sizeOfInstance = value & 127;
        int lengthFieldSize = 1;
        // the size is stored in 7-bit groups, the high bit marks a following byte
        while (value >>> 7 == 1) {
            value = byteBuffer.get();
            if (value < 0) {
                value += 256;
            }
            lengthFieldSize++;
            // For the bytes 0x81 0x00 this gives 1, then (1 << 7) | 0 = 128, with a length field
            // size of 2.
            this.sizeOfInstance = (this.sizeOfInstance << 7) | (value & 127);
        }
        this.sizeOfLengthField = lengthFieldSize;
        // The slice starts at the body; limit throws IllegalArgumentException if the decoded size
        // exceeds the bytes that remain.
        ByteBuffer slice = byteBuffer.slice();
        ((Buffer) slice).limit(this.sizeOfInstance);
        parseBody(slice);
        ((Buffer) byteBuffer).position(byteBuffer.position() + this.sizeOfInstance);
    }

    @Override
    public String toString() {
        return "BaseDescriptor" + "{tag=" + this.tag + ", sizeOfInstance=" + this.sizeOfInstance + '}';
    }
}
