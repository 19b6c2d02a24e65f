/*
 * A one-byte sample group entry of type "tele" whose top bit, 0x80, carries the
 * levelIndependentlyDecodable flag; get and parse convert between that byte and the field.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TemporalLevelEntry extends SampleGroupEntry {
    public boolean levelIndependentlyDecodable;

    @Override
    public ByteBuffer get() {
        ByteBuffer out = ByteBuffer.allocate(1);
        byte b = (byte) (this.levelIndependentlyDecodable ? 128 : 0);
        out.put(b);
        ((Buffer) out).rewind();
        return out;
    }

    @Override
    public void parse(ByteBuffer data) {
        byte keyFlags = data.get();
        // Only the top bit is kept: a byte of 0xC5 parses as true and get then writes 0x80, so the
        // lower seven bits do not survive a round trip.
        this.levelIndependentlyDecodable = (keyFlags & 128) == 128;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null) {
            // Requires the exact class, so a subclass instance never equals this one.
            if (TemporalLevelEntry.class != o.getClass()) {
                return false;
            } else {
                TemporalLevelEntry that = (TemporalLevelEntry) o;
                return this.levelIndependentlyDecodable == that.levelIndependentlyDecodable;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        byte result = 0;
        return (this.levelIndependentlyDecodable ? 1 : 0) * 31 + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TemporalLevelEntry").append("{levelIndependentlyDecodable=").append(this.levelIndependentlyDecodable).append('}');
        return builder.toString();
    }

    @Override
    public String getType() {
        return "tele";
    }
}
