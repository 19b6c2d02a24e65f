/*
 * Reads bit fields from a ByteBuffer, most significant bit first, with bits counted from the
 * position the buffer had at construction. Reads use absolute gets driven by bitOffset. After each
 * read, the buffer's position is moved to the first byte not fully consumed.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitReader {
    public int bitOffset;
    public ByteBuffer buffer;
    public int startPosition;

    public BitReader(ByteBuffer inData) {
        this.buffer = inData;
        this.startPosition = inData.position();
    }

    public int readBits(int numBits) {
        int value = this.buffer.get(this.startPosition + (this.bitOffset / 8));
        // The signed byte is mapped into 0..255 so the shifts below do not drag in sign bits.
        if (value < 0) {
            value += 256;
        }
        int remainingBits = 8 - (this.bitOffset % 8);
        if (numBits <= remainingBits) {
            // For example, with byte 0b10110100 (180), bitOffset 3 and numBits 2: 5 bits remain,
            // (180 << 3) & 255 = 160, and 160 >> 6 = 2, which is the bit pair 10 at offsets 3 and
            // 4.
            value = ((value << (this.bitOffset % 8)) & 255) >> ((remainingBits - numBits) + (this.bitOffset % 8));
            this.bitOffset += numBits;
        } else {
            int remainingBits2 = numBits - remainingBits;
            // A field that crosses a byte boundary is split. The first call reads the rest of the
            // current byte as the high part, and the second call reads the remainder. For example,
            // at offset 6, reading 4 bits gives (hi << 2) + lo.
            value = (readBits(remainingBits) << remainingBits2) + readBits(remainingBits2);
        }
        ((Buffer) this.buffer).position(this.startPosition + ((int) Math.ceil(((double) this.bitOffset) / 8.0d)));
        return value;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }
}
