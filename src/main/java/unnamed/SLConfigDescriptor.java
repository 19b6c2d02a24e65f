/*
 * Descriptor for tag 0x06 whose body is a single byte, stored as an unsigned value; equality,
 * hashing and toString use only that value.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTagged(tags = {0x06})
public class SLConfigDescriptor extends BaseDescriptor {
    public int predefined;

    public SLConfigDescriptor() {
    }

    @Override
    public void parseBody(ByteBuffer bb) throws IOException {
        // read as unsigned byte
        int value = bb.get();
        // Adds 256 to negative bytes, e.g. 0xFF reads as -1 and becomes 255, so the value always
        // lies between 0 and 255.
        predefined = value < 0 ? value + 256 : value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SLConfigDescriptor.class != o.getClass()) return false;

        SLConfigDescriptor that = (SLConfigDescriptor) o;

        return predefined == that.predefined;

    }

    @Override
    public int hashCode() {
        return predefined;
    }

    @Override
    public String toString() {
        return "SLConfigDescriptor" + "{predefined=" + predefined + '}';
    }
}
