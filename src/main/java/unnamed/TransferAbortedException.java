package unnamed;

import java.io.IOException;

/** Thrown when a file transfer is aborted before it finishes. */
public class TransferAbortedException extends IOException {
    public TransferAbortedException(String message) {
        super(message);
    }
}
