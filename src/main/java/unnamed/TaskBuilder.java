/*
 * Collects caching and executor options through chainable setters, then passes itself to a new
 * BindingContext on build. Both caches default to on.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskBuilder {
    /**
     * Created once when the class loads and shared by every builder that keeps the default. A
     * cached pool adds threads on demand and reuses idle ones.
     */
    public static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    public boolean memoryCache = true;
    public boolean diskCache = true;
    public ExecutorService executor = DEFAULT_EXECUTOR;

    public TaskBuilder setMemoryCache(boolean memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }

    public TaskBuilder setDiskCache(boolean diskCache) {
        this.diskCache = diskCache;
        return this;
    }


    public BindingContext build() {
        return new BindingContext(this);
    }
}
