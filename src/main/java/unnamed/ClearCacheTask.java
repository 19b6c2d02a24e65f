/*
 * Clears the cache of the active account's CacheController, ignoring any exception, then posts a
 * CacheClearedTask for the CallController to the UI thread.
 */
package unnamed;

public final class ClearCacheTask implements Runnable {

    public ClearCacheTask(CallController presenter) {
        this.presenter = presenter;
    }


    public final CallController presenter;
    @Override
    public final void run() {
        final CallController this$0 = this.presenter;
        try {
            CacheController.getInstance(BaseFragment.accountId).cache.clear(null);
        } catch (Exception e) {
            // Failures while clearing are ignored
        }

        // Because failures are swallowed, CacheClearedTask is posted even when clearing threw.
        AppUtils.runOnUiThread(new CacheClearedTask(this$0), 0L);
    }
}
