/*
 * An IOException with a fixed message, also offered as a shared ready-made instance through the
 * static field. The constructor ignores its marker argument.
 */
package unnamed;

import java.io.IOException;

public class BusyFileException extends IOException {
    public static final BusyFileException instance = new BusyFileException(null) {
    };

    public BusyFileException(BusyFileMarker marker) {
        super("File busy after run");
    }
}
