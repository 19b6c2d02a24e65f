/*
 * Builds a Glide disk cache in a directory taken from the provider: either the context's cache
 * directory or a subfolder of it when a directory name is set. The folder is created on demand.
 * build returns null when no usable folder exists, and otherwise returns an LRU cache capped at
 * maxSize.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/**
 * A disk cache factory that uses the context's cache directory, or a named folder inside it, as the
 * cache directory for file based caches.
 */
public class DiskCacheFactory implements DiskCache.Factory {
    public final ContextSource provider;
    /**
     * Passed unchanged to DiskLruCacheWrapper.create as the cache size limit.
     */
    public final long maxSize;

    public DiskCacheFactory(ContextSource finalContext, long maxSize) {
        this.maxSize = maxSize;
        this.provider = finalContext;
    }

    @Override
    public DiskCache build() {
        // The provider is read as a CacheDirectoryFactory, whose context and directoryName fields
        // decide where the cache lives.
        CacheDirectoryFactory contextCachedProvider = (CacheDirectoryFactory) provider;
            File cacheDir = contextCachedProvider.context.getCacheDir();

            if (cacheDir == null) {
                return null;
            }
            if (contextCachedProvider.directoryName != null) {
                cacheDir = new File(cacheDir, contextCachedProvider.directoryName);
            }

        if (cacheDir == null) {
            return null;
        } else if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
            return DiskLruCacheWrapper.create(cacheDir, maxSize);
        } else {
            return null;
        }
    }


    public interface ContextSource {
    }
}
