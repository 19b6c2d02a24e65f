/*
 * Callback contracts for moving Transfer items. ResultCallback reports each item as added, removed
 * or failed, with the exception that caused a failure. StorageHandler takes pending checks, retry
 * counts, topic add, clear and remove events, delayed upload scheduling with a ResultCallback, and
 * an on/off switch.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface SyncListeners {

    interface ResultCallback {
        void onItemAdded(Transfer item);

        void onItemRemoved(Transfer item);

        void onItemFailed(Transfer item, Exception exception);

    }

    interface StorageHandler {
        boolean isPending(@NonNull Transfer transfer);

        void onRetryCount(@NonNull Transfer item, @NonNull String sender, int retryCount);

        void onTopicAdded(@NonNull Transfer transfer, @NonNull String endpoint);

        void onTopicCleared(@NonNull String email);

        void onTopicRemoved(@NonNull String transfer);

        void scheduleUpload(@NonNull String topic, ResultCallback resultCallback, long delay);

        void setSyncEnabled(boolean enabled);
    }

}
