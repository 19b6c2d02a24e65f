/*
 * Runnable that asks a RequirementsWatcher, reached through its network callback's outer
 * reference, to recheck unmet network requirements.
 */
package unnamed;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class RecheckNetworkTask implements Runnable {
    public final RequirementsWatcher.NetworkCallback networkCallback;

    public RecheckNetworkTask(RequirementsWatcher.NetworkCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    @Override
    public final void run() {
        RequirementsWatcher.NetworkCallback networkCallback = this.networkCallback;
        // Once the watcher's networkCallback field has been cleared, run does nothing, so a queued
        // task has no effect after that point.
        if (networkCallback.this$0.networkCallback != null) {
            networkCallback.this$0.recheckNotMetNetworkRequirements();
        }
    }
}
