/*
 * Sample group entry of type "sync" packed into one byte: the top 2 bits are reserved and the low
 * 6 bits a NAL unit type. get and parse convert between that byte and the two fields, and equals
 * and hashCode compare both.
 */
package unnamed;

import java.nio.ByteBuffer;

public class SyncSampleEntry extends SampleGroupEntry {
    public int reserved; //2 bits
    public int nalUnitType; //6 bits

    @Override
    public ByteBuffer get() {
        ByteBuffer out = ByteBuffer.allocate(1);
        // reserved 1 and nalUnitType 19 give 64 + 19 = 83.
        ByteWriter.writeUInt8(out, nalUnitType + (reserved << 6));
        // Rewinding leaves the buffer at position 0, ready to be read.
        out.rewind();
        return out;
    }

    @Override
    public void parse(ByteBuffer byteBuffer) {
        int tmp = byteBuffer.get();
        // ByteBuffer.get is signed; adding 256 restores 0..255, so -59 becomes 197, giving
        // reserved 3 and nalUnitType 5.
        if ( tmp < 0 ) {
            tmp+=256;
        }
        reserved = (tmp & 0xC0) >> 6;
        nalUnitType = tmp & 0x3F;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SyncSampleEntry.class != o.getClass()) return false;

        SyncSampleEntry that = (SyncSampleEntry) o;

        if (nalUnitType != that.nalUnitType) return false;
        return reserved == that.reserved;
    }

    @Override
    public int hashCode() {
        int result = reserved;
        result = 31 * result + nalUnitType;
        return result;
    }

    @Override
    public String toString() {
        return "SyncSampleEntry{" +
                "reserved=" + reserved +
                ", nalUnitType=" + nalUnitType +
                '}';
    }

    @Override
    public String getType() {
        return "sync";
    }
}
