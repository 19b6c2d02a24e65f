package unnamed;

import java.io.Closeable;

/** A handle that releases its resource on close. */
public interface ResourceHandle extends Closeable {
}
