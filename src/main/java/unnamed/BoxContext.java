package unnamed;

import java.io.IOException;

/**
 * Reads the next box from a source; boxes call it back to read their children.
 */
public interface BoxContext {
    IsoBox parseBox(BoxSource source, BoxContainer parent) throws IOException;
}
