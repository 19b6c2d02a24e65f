/*
 * Sample group entry of type "rap " stored in one byte: the high bit flags whether the
 * leading-sample count is known, and the low seven bits hold the count. get and parse mirror each
 * other for counts 0 to 127. For example, known with 5 writes 0x85, which parses back to true and
 * 5. A count above 127 loses its upper bits, so 130 is written as 2.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RapSampleEntry extends SampleGroupEntry {
    public boolean numLeadingSamplesKnown;
    public short numLeadingSamples;

    @Override
    public String getType() {
        return "rap ";
    }

    @Override
    public ByteBuffer get() {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        // High bit: whether the count is known; low seven bits: the count.
        buffer.put((byte) ((this.numLeadingSamplesKnown ? 128 : 0) | this.numLeadingSamples & 0x7f));
        ((Buffer) buffer).rewind();
        // rewind left the position at 0, so the caller reads the single byte from the start.
        return buffer;
    }

    @Override
    public void parse(ByteBuffer buffer) {
        byte value = buffer.get();
        // The byte is signed, but masking with 0x80 still yields exactly 128 when the high bit is
        // set.
        this.numLeadingSamplesKnown = (value & 0x80) == 128;
        this.numLeadingSamples = (short) (value & 0x7f);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Exact class comparison, so a subclass instance is never equal to this one.
        if (other != null && RapSampleEntry.class == other.getClass()) {
            RapSampleEntry entry = (RapSampleEntry) other;
            if (this.numLeadingSamples != entry.numLeadingSamples) {
                return false;
            }
            return this.numLeadingSamplesKnown == entry.numLeadingSamplesKnown;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int known;
        if (this.numLeadingSamplesKnown) {
            known = 1;
        } else {
            known = 0;
        }

        // Known with 5 samples hashes to 1 * 31 + 5 = 36, and unknown with 5 hashes to 5.
        return (0 + known) * 31 + this.numLeadingSamples;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VisualRandomAccessEntry");
        builder.append("{numLeadingSamplesKnown=");
        builder.append(this.numLeadingSamplesKnown);
        builder.append(", numLeadingSamples=");
        builder.append(this.numLeadingSamples);
        builder.append('}');
        return builder.toString();
    }
}
