/*
 * Checks, with plain JUnit asserts, which Glide data sources and encode strategies each
 * CacheStrategy constant accepts for the data cache and for the resource cache. It also checks
 * whether each constant reads cached source data or cached transformed resources back.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

import org.junit.Test;

public class CacheStrategyTest {
    @Test
    public void remoteCachesOnlyRemoteData() {
        assertTrue(CacheStrategy.REMOTE.isDataCacheable(DataSource.REMOTE));
        assertFalse(CacheStrategy.REMOTE.isDataCacheable(DataSource.LOCAL));
    }

    @Test
    public void remoteCachesTransformedLocalResources() {
        // For LOCAL data, REMOTE caches the resource only when the encode strategy is TRANSFORMED,
        // not SOURCE.
        assertTrue(CacheStrategy.REMOTE.isResourceCacheable(false, DataSource.LOCAL, EncodeStrategy.TRANSFORMED));
        assertFalse(CacheStrategy.REMOTE.isResourceCacheable(false, DataSource.LOCAL, EncodeStrategy.SOURCE));
        // With the same source and strategy, the boolean first argument alone decides the
        // DATA_DISK_CACHE case: true caches and false does not.
        assertTrue(CacheStrategy.REMOTE.isResourceCacheable(true, DataSource.DATA_DISK_CACHE, EncodeStrategy.TRANSFORMED));
        assertFalse(CacheStrategy.REMOTE.isResourceCacheable(false, DataSource.DATA_DISK_CACHE, EncodeStrategy.TRANSFORMED));
    }

    @Test
    public void dataDoesNotRecacheCachedData() {
        assertTrue(CacheStrategy.DATA.isDataCacheable(DataSource.REMOTE));
        // Data already read from the disk or memory cache is not written to the data cache again.
        assertFalse(CacheStrategy.DATA.isDataCacheable(DataSource.DATA_DISK_CACHE));
        assertFalse(CacheStrategy.DATA.isDataCacheable(DataSource.MEMORY_CACHE));
        // DATA reads cached source data back but never cached transformed resources.
        assertFalse(CacheStrategy.DATA.decodeCachedResource());
        assertTrue(CacheStrategy.DATA.decodeCachedData());
    }

    @Test
    public void noneCachesNothing() {
        // NONE refuses even REMOTE data and reads neither kind of cache back.
        assertFalse(CacheStrategy.NONE.isDataCacheable(DataSource.REMOTE));
        assertFalse(CacheStrategy.NONE.decodeCachedData());
        assertFalse(CacheStrategy.NONE.decodeCachedResource());
    }
}
