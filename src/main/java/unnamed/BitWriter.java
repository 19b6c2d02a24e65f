/*
 * Packs values of any bit width into a ByteBuffer, starting at the buffer's position when the
 * writer is created, and keeps the position just past the last touched byte; bits are added into
 * existing bytes, so those bytes should start at zero.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitWriter {
    public ByteBuffer buffer;

    public int start;

    public int bitOffset=0;

    public BitWriter(ByteBuffer buffer) {
        this.buffer=buffer;
        start=buffer.position();
    }

    // Writes the lowest numBits bits of value, most significant bit first
    public void writeBits(int value, int numBits){

        // Free bits left in the current byte: with bitOffset 13 this is 8 - 5 = 3.
        int toFillByte = 8-(bitOffset%8);

        if (numBits <= toFillByte) {
            int current = buffer.get((bitOffset/8)+start);
            if (current<0){
                current=current+256;
            }

            // Left-aligns the value in the free space: 3 bits of 101 into 5 free bits shift by 2,
            // giving 10100.
            int shifted = value << (toFillByte - numBits);

            current += shifted;
            if (current>127){
                current=current-256;
            }
            buffer.put(((bitOffset/8)+start),(byte)current);
            bitOffset+=numBits;
        } else {
            // Splits across a byte boundary: 10 bits with 3 free write value>>7 first, then the
            // low 7 bits.
            int bitOverflow=numBits-toFillByte;
            writeBits(value>>bitOverflow, toFillByte);
            writeBits(value & (1 << (bitOverflow)) - 1,bitOverflow);
        }
        ((Buffer) buffer).position(start+(bitOffset/8)+ (((bitOffset%8) > 0 ? 1: 0)));
    }
}
