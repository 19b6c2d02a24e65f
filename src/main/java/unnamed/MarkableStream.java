/*
 * Wraps a stream so mark and reset always work, adding a stream position and a mark position that
 * starts at -1.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class MarkableStream {

    public InputStream stream;
    public long position;
    public long markPosition = -1;

    public MarkableStream(InputStream stream) {
        if (!stream.markSupported()) {
            this.stream = new BufferedInputStream(stream);
        } else {
            this.stream = stream;
        }
    }
}
