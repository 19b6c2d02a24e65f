package unnamed;

import java.io.InterruptedIOException;

/**
 * The download readers' shared errors: CANCELLED ends a read once its download call is cancelled.
 */
public final class StreamErrors {
    public static final InterruptedIOException CANCELLED = new InterruptedIOException("Download cancelled");

    private StreamErrors() {
    }
}
