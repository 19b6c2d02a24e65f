/*
 * Encodes and decodes a boolean AMF value. write emits the BOOLEAN type marker byte and then 1 or
 * 0, while read consumes only the payload byte.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BooleanAmfValue implements AmfValue {
    public boolean value;

    public BooleanAmfValue(boolean value) {
        this.value = value;
    }

    public BooleanAmfValue() {
    }

    @Override
    public void write(OutputStream os) throws IOException {
        os.write(AmfType.BOOLEAN.getValue());
        os.write(this.value ? 1 : 0);
    }

    @Override
    public void read(InputStream is) throws IOException {
        // The caller must already have consumed the type marker. Any byte other than 1, including
        // -1 at end of stream, reads as false.
        this.value = is.read() == 1;
    }

    @Override
    public int getSize() {
        // One marker byte plus one payload byte, matching what write emits.
        return 2;
    }
}
