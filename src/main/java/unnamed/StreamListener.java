package unnamed;

import androidx.annotation.Nullable;

/**
 * Told when a download's block streams change state, such as when StreamCache is cancelled.
 */
public interface StreamListener {
    void onStatusChanged(int taskId, TransferStatus status, @Nullable Exception cause);
}
