/*
 * Clears the pending requests of account sessions 0, 1 and 2, then posts the app start task on the
 * background queue 60 seconds later.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class CacheCleanupTask implements Runnable {

    public static final CacheCleanupTask INSTANCE = new CacheCleanupTask();
    
    @Override
    public final void run() {
        final int[] accountIds = {0, 1, 2};
        for (int length = accountIds.length, i = 0; i < length; ++i) {
            AccountSession.getInstance(accountIds[i]).pendingRequests.clear();
        }
        AppExecutors.backgroundQueue.postDelayed(SmsApp.appStartTask, 60000L);
    }
}
