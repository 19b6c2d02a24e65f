package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class UriCacheKeyFactory implements CacheKeyFactory {

  /**
   * Holds no state, so one shared instance serves every cache.
   */
  public static final UriCacheKeyFactory INSTANCE = new UriCacheKeyFactory();
  /** Uses the spec's key as the cache key, or its URI when no key is set. */

  @Override
  public String buildCacheKey(DataSpec dataSpec) {
    // Specs with the same explicit key share one cache entry even when their URIs differ.
    return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
  }

}
