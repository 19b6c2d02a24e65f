/*
 * Contract each AMF value implements: serialize itself, fill itself from a stream, and report its
 * size.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface AmfValue {
    void write(OutputStream out) throws IOException;

    void read(InputStream in) throws IOException;

    int getSize();
}
