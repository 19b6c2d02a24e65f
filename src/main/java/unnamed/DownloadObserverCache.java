/*
 * Keeps one observer per download group id and pushes fresh download state to it from the
 * provider. Observers are held weakly, so one that nothing else references can be garbage
 * collected. getOrCreateHolder reuses a live observer, or builds and seeds a new one.
 * attachDownload and updateDownload write a download through the provider and pass the provider's
 * result to the observer. Every map access happens under the single lock object.
 */
package unnamed;

import com.tonyodev.fetch2.Download;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DownloadObserverCache {
  public final String tag;
  public final DownloadProvider store;
  public final Object lock = new Object();
  /**
   * The linked map keeps insertion order. Its values are weak references, so an entry can outlive
   * its observer until purgeCleared removes it or a lookup replaces it.
   */
  public final Map<Integer, WeakReference<DownloadObserver>> weakRefs = new LinkedHashMap();

  public DownloadObserverCache(String tag, DownloadProvider store) {
    this.tag = tag;
    this.store = store;
  }

  public final void purgeCleared() {
    synchronized (this.lock) {
      Iterator<Map.Entry<Integer, WeakReference<DownloadObserver>>> iterator = this.weakRefs.entrySet().iterator();
      while (iterator.hasNext()) {
        // Drops entries whose observer has been collected. Removing through the iterator avoids a
        // ConcurrentModificationException while walking the map.
        if (iterator.next().getValue().get() == null) {
          iterator.remove();
        }
      }
    }
  }

  public final void clear() {
    synchronized (this.lock) {
      this.weakRefs.clear();
    }
  }

  public final DownloadObserver getOrCreateHolder(int id, DownloadChangeReason callback) {
    WeakReference reference;
    DownloadObserver holder;
    synchronized (this.lock) {
      reference = this.weakRefs.get(id);
      if (reference != null) {
        holder = (DownloadObserver) reference.get();
      } else {
        holder = null;
      }
      // A missing entry and a cleared reference are handled the same way. A new observer is built
      // and seeded from the provider's data for this group, with no triggering download. It is
      // then stored, replacing any stale entry.
      if (holder == null) {
        holder = new DownloadObserver(id, this.tag);
        holder.update(this.store.getByGroup(id), null, callback);
        this.weakRefs.put(id, new WeakReference(holder));
      }
    }
    return holder;
  }

  public final DownloadStatus attachDownload(int id, Download download, DownloadChangeReason callback) {
    DownloadObserver holder;
    // getOrCreateHolder takes the same lock again. Java monitors are reentrant, so the nested lock
    // is allowed, and the lookup and the update run as one atomic step.
    synchronized (this.lock) {
      // Get or create the DownloadObserver object with appropriate parameters
      holder = this.getOrCreateHolder(id, callback);
      // Call the update() method of the holder object and set the state and download
      holder.update(this.store.replaceDownload(id, download), download, callback);
    }
    return holder;
  }

  public final void updateDownload(int i, Download download, DownloadChangeReason callback) {
    WeakReference reference;
    DownloadObserver holder;
    synchronized (this.lock) {
      reference = this.weakRefs.get(i);
      if (reference != null) {
        holder = (DownloadObserver) reference.get();
      } else {
        holder = null;
      }
      // Unlike attachDownload, only an observer that is already live gets updated. When none is
      // cached, the provider is not written to either.
      if (holder != null) {
        holder.update(this.store.replaceDownload(i, download), download, callback);
      }
    }
  }
}
