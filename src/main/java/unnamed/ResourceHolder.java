package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** A closeable resource whose handle is held by reference; closing closes the handle. */
public class ResourceHolder extends CloseableResource {
    public final AtomicReference<ResourceHandle> handleRef = new AtomicReference<>();

    public ResourceHolder(ResourceHandle handle) {
        handleRef.set(handle);
    }
}
