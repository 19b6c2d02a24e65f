/*
 * Holds the eight fields packed into one 32-bit sample-flags word, reading them from a ByteBuffer
 * and writing them back in the same bit layout. The buffer constructor reads an unsigned 32-bit
 * value through LayoutHelper and unpacks each field by mask and shift. The empty constructor
 * leaves every field at zero for callers to set before calling write. equals, hashCode and
 * toString cover all eight fields.
 */
package unnamed;

import java.nio.ByteBuffer;

public class SampleFlags {
    public byte reserved;
    public byte isLeading;
    public byte dependsOn;
    public byte isDependedOn;
    public byte hasRedundancy;
    public byte padValue;
    public boolean isDifferentSample;
    public int degradationPriority;

    public SampleFlags(ByteBuffer bb) {
        // The bit layout from high to low is reserved 31-28, isLeading 27-26, dependsOn 25-24,
        // isDependedOn 23-22, hasRedundancy 21-20, padValue 19-17, isDifferentSample 16 and
        // degradationPriority 15-0. For example, 0x0A010005 gives isLeading 2, dependsOn 2,
        // isDifferentSample true, priority 5 and 0 for the rest.
        long val = LayoutHelper.readUInt32(bb);
        reserved = (byte) ((val & ~0x0FFFFFFFL) >> 28);
        isLeading = (byte) ((val & 0x0C000000L) >> 26);
        dependsOn = (byte) ((val & 0x03000000L) >> 24);
        isDependedOn = (byte) ((val & 0x00C00000L) >> 22);
        hasRedundancy = (byte) ((val & 0x00300000L) >> 20);
        padValue = (byte) ((val & 0x000E0000L) >> 17);
        isDifferentSample = ((val & 0x00010000L) >> 16) > 0;
        degradationPriority = (int) (val & 0x0000FFFF);
    }

    public SampleFlags() {
    }

    public void write(ByteBuffer bb) {
        // Each field is expected to fit its bit width, because the shifted values are ORed
        // together without masks. A degradationPriority above 0xFFFF or a negative byte would
        // spill into the neighbouring fields. putInt writes in the buffer's byte order.
        bb.putInt((int) (reserved << 28 | 0L | isLeading << 26 | dependsOn << 24 | isDependedOn << 22
            | hasRedundancy << 20 | padValue << 17 | (isDifferentSample ? 1 : 0) << 16 | degradationPriority));
    }

    @Override
    public boolean equals(Object o) {
        // Compares all eight fields, matching the set that hashCode mixes, so equal flags always
        // hash alike.
        if (this == o) return true;
        if (o == null || SampleFlags.class != o.getClass()) return false;

        SampleFlags that = (SampleFlags) o;

        if (isLeading != that.isLeading)
            return false;
        if (reserved != that.reserved)
            return false;
        if (degradationPriority != that.degradationPriority)
            return false;
        if (dependsOn != that.dependsOn)
            return false;
        if (hasRedundancy != that.hasRedundancy)
            return false;
        if (isDependedOn != that.isDependedOn)
            return false;
        if (isDifferentSample != that.isDifferentSample)
            return false;
        return padValue == that.padValue;

    }

    @Override
    public int hashCode() {
        int result = reserved;
        result = 31 * result + (int) isLeading;
        result = 31 * result + (int) dependsOn;
        result = 31 * result + (int) isDependedOn;
        result = 31 * result + (int) hasRedundancy;
        result = 31 * result + (int) padValue;
        result = 31 * result + (isDifferentSample ? 1 : 0);
        result = 31 * result + degradationPriority;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SampleFlags");
        sb.append("{reserved=").append(reserved);
        sb.append(", isLeading=").append(isLeading);
        sb.append(", depOn=").append(dependsOn);
        sb.append(", isDepOn=").append(isDependedOn);
        sb.append(", hasRedundancy=").append(hasRedundancy);
        sb.append(", padValue=").append(padValue);
        sb.append(", isDiffSample=").append(isDifferentSample);
        sb.append(", degradPrio=").append(degradationPriority);
        sb.append('}');
        return sb.toString();
    }
}
