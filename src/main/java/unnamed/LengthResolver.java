/*
 * Callback that computes a length for a stream request and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface LengthResolver {
    long resolveLength(StreamRequest streamRequest) throws IOException;
}
