/*
 * Defines three Glide disk-caching policies as constants and adapts them to DiskCacheStrategy by
 * forwarding each of Glide's four query methods to one abstract method that the constants
 * implement. DATA caches fetched source data, NONE caches nothing, and REMOTE caches source data
 * from remote loads plus transformed resources in narrow cases. Glide queries these methods during
 * a load to decide what to write to the disk cache and what to read back from it.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class CacheStrategy extends DiskCacheStrategy {
    public static final CacheStrategy DATA = new CacheStrategy() {
        @Override // unnamed.CacheStrategy
        public final boolean isDataSourceCacheable(DataSource dataSource) {
            // Data that was read back from the data disk cache or the memory cache is not written
            // again; every other source, such as REMOTE or LOCAL, is cached.
            return (dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.MEMORY_CACHE) ? false : true;
        }

        @Override // unnamed.CacheStrategy
        public final boolean isDataCacheable() {
            return true;
        }

        @Override // unnamed.CacheStrategy
        public final boolean isResourceCacheable() {
            return false;
        }

        @Override // unnamed.CacheStrategy
        public final boolean shouldCacheEncoded(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }
    };
    public static final CacheStrategy NONE = new CacheStrategy() {
        @Override // unnamed.CacheStrategy
        public final boolean isDataCacheable() {
            return false;
        }

        @Override // unnamed.CacheStrategy
        public final boolean isResourceCacheable() {
            return false;
        }

        @Override // unnamed.CacheStrategy
        public final boolean isDataSourceCacheable(DataSource dataSource) {
            return false;
        }

        @Override // unnamed.CacheStrategy
        public final boolean shouldCacheEncoded(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }
    };
    public static final CacheStrategy REMOTE = new CacheStrategy() {
        @Override // unnamed.CacheStrategy
        public final boolean isDataSourceCacheable(DataSource dataSource) {
            return dataSource == DataSource.REMOTE;
        }

        @Override // unnamed.CacheStrategy
        public final boolean isDataCacheable() {
            return true;
        }

        @Override // unnamed.CacheStrategy
        public final boolean isResourceCacheable() {
            return true;
        }

        @Override // unnamed.CacheStrategy
        public final boolean shouldCacheEncoded(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            // True only for TRANSFORMED encoding when the source is LOCAL, or when it is
            // DATA_DISK_CACHE reached through an alternate cache key. For example LOCAL with
            // TRANSFORMED gives true, LOCAL with SOURCE gives false, and DATA_DISK_CACHE without
            // an alternate key gives false.
            return ((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE) || dataSource == DataSource.LOCAL) && encodeStrategy == EncodeStrategy.TRANSFORMED;
        }
    };

    public abstract boolean isDataCacheable();

    public abstract boolean isDataSourceCacheable(DataSource dataSource);

    public abstract boolean isResourceCacheable();

    public abstract boolean shouldCacheEncoded(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

    /**
     * These four overrides are the only link to Glide. The one- and three-argument queries decide
     * what gets written, while decodeCachedData reads the no-argument isDataCacheable and
     * decodeCachedResource reads the no-argument isResourceCacheable to decide whether cached
     * entries are used.
     */
    @Override
    public boolean isDataCacheable(DataSource dataSource) {
        return isDataSourceCacheable(dataSource);
    }

    @Override
    public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
        return shouldCacheEncoded(isFromAlternateCacheKey, dataSource, encodeStrategy);
    }

    @Override
    public boolean decodeCachedResource() {
        return isResourceCacheable();
    }

    @Override
    public boolean decodeCachedData() {
        return isDataCacheable();
    }
}
