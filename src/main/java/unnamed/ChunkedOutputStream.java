/*
 * Declares a byte sink written in slices of an array, with flush and close; each may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface ChunkedOutputStream {
    public void write(byte[] data, int offset, int len) throws IOException;

    public void flush() throws IOException;

    public void close() throws IOException;

    public static interface Callback {
    }
}
