/*
 * Each callback receives the DownloadTask it concerns. Response start and end carry the block
 * count and header map. Block callbacks carry a block index. onInfoReady and onConnected pass the
 * TransferInfo holding the task's chunks. onTaskEnd gives a TransferStatus and an optional
 * exception.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Listener of one download task, from its start through connection, blocks and progress to its end.
 */
public interface TransferTask {
    void onTaskStart(@NonNull DownloadTask task);

    void onHeadersReceived(@NonNull DownloadTask task, @NonNull Map<String, List<String>> responseHeaderFields);

    void onResponseStart(@NonNull DownloadTask task, int blockCount, @NonNull Map<String, List<String>> responseHeaderFields);

    void onResponseEnd(@NonNull DownloadTask task, int blockCount, @NonNull Map<String, List<String>> responseHeaderFields);

    void onConnected(@NonNull DownloadTask task, @NonNull TransferInfo info, @NonNull ResponseInfo connectedChainInfo);

    void onInfoReady(@NonNull DownloadTask task, @NonNull TransferInfo info);

    void onRetry(@NonNull DownloadTask task, int retryingTimes, int currentBlockCacheLength, @NonNull Map<String, List<String>> responseHeaderFields);

    void onDownloadBlock(@NonNull DownloadTask task, int blockIndex, long contentLength);

    void onBlockProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes);

    void onProgress(@NonNull DownloadTask task, int currentOffset, long increaseBytes);

    /**
     * realCause is marked nullable, so implementations must allow for an end with no exception.
     */
    void onTaskEnd(@NonNull DownloadTask task, @NonNull TransferStatus cause, @Nullable Exception realCause);
}
