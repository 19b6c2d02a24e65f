package unnamed;

/**
 * Runs onReady once the sync manager reports it is synced, otherwise onNotReady, which may be
 * null.
 */
public class ConditionalRunnable implements Runnable {
    public final SyncManager syncManager;
    public final Runnable onReady;
    public final Runnable onNotReady;

    public ConditionalRunnable(SyncManager syncManager, Runnable onReady, Runnable onNotReady) {
        this.syncManager = syncManager;
        this.onReady = onReady;
        this.onNotReady = onNotReady;
    }

    @Override
    public void run() {
        if (syncManager.isSynced()) {
            onReady.run();
        } else if (this.onNotReady != null) {
            onNotReady.run();
        }
    }
}
