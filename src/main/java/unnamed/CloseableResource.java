/*
 * Closes the object currently held by handleRef; this works only on instances that are also
 * ResourceHolder.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class CloseableResource implements Closeable {
    @Override
    public void close() throws IOException {
        ((ResourceHolder) this).handleRef.get().close();
    }
}
