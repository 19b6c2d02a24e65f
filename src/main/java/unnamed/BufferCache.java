package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One shared read buffer; a decoder takes it (leaving null) and puts it back when done.
 */
public final class BufferCache {
    public static final AtomicReference<byte[]> buffer = new AtomicReference<>();

    private BufferCache() {
    }
}
