package unnamed;

import java.io.IOException;

/**
 * Extends IOException, so handlers catching IOException also catch download failures.
 */
public class DownloadException extends IOException {

    /**
     * Constructs a {@code DownloadException} with the specified
     * detail message.
     *
     * @param message the detail message
     */
    public DownloadException(String message) {
        super(message);
    }
}
