package unnamed;

/**
 * Tells the user, on the UI thread, that the account's cache was cleared.
 */
public final class CacheClearedTask implements Runnable {
    public final CallController presenter;

    public CacheClearedTask(CallController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        AppUtils.showToast(com.pelbenix.messenger.R.string.cache_cleared);
    }
}
