/*
 * LRU memory cache of resources keyed by digest keys. Each entry's size is the resource's getSize,
 * with a null entry counted as 1. An evicted non-null resource goes to the listener's resource
 * recycler when a listener is set.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResourceCacheAdapter extends LruCache2 implements MemoryCache {
  public MemoryCache.ResourceRemovedListener listener;

  public ResourceCacheAdapter(long maxSize) {
    super(maxSize);
  }

  @Override
  public int sizeOf(@Nullable Object item) {
    Resource<?> resource = (Resource<?>) item;
    if (resource == null) {
      return 1;
    }
    return resource.getSize();
  }

  @Override
  public void onItemEvicted(@NonNull Object key, @Nullable Object item) {
    DigestKey digestKey = (DigestKey) key;
    Resource<?> resource = (Resource<?>) item;
    MemoryCache.ResourceRemovedListener removedListener = this.listener;
    // The listener must be an Engine, since it is cast to reach resourceRecycler; any other
    // implementation throws ClassCastException on eviction.
    if (removedListener != null && resource != null) {
      ((Engine) removedListener).resourceRecycler.recycle(resource, true);
    }
  }
}
