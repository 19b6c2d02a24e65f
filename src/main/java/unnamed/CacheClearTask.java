/*
 * When run, it empties the entries of the owning controller's store cache, on whichever thread
 * executes it.
 */
package unnamed;

public final class CacheClearTask implements Runnable {
    public final CacheController owner;

    public CacheClearTask(CacheController controller) {
        this.owner = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.store.cache.entries.clear();
    }
}
