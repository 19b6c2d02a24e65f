/*
 * A StorageHandler that does nothing: isPending reports false for every transfer, and every other
 * callback, from scheduling an upload to toggling sync, returns without effect. It serves where a
 * handler is required but no storage work should happen.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NoOpTransportListener implements SyncListeners.StorageHandler {
    @Override
    public boolean isPending(@NonNull Transfer transfer) {
        return false;
    }

    @Override
    public void scheduleUpload(@NonNull String task, SyncListeners.ResultCallback operation, long requestCode) {
    }

    @Override
    public void onTopicAdded(@NonNull Transfer transfer, @NonNull String task) {
    }

    @Override
    public void onTopicCleared(@NonNull String task) {
    }

    @Override
    public void onTopicRemoved(@NonNull String task) {
    }

    @Override
    public void onRetryCount(@NonNull Transfer oldValues, @NonNull String id, int attemptNumber) {
    }

    @Override
    public void setSyncEnabled(boolean isUploadEnabled) {
    }
}
