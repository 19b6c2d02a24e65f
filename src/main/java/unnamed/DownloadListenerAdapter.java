/*
 * Lets a task listener handle only the start and end of a download. The two lifecycle callbacks
 * forward to the abstract taskStart and taskEnd, and every other callback of the task listener
 * interface has an empty body, so subclasses implement just those two methods.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * A download task listener that only hears the task's start and end; the other events are ignored.
 */
public abstract class DownloadListenerAdapter implements TransferTask {
    /**
     * Called from onTaskStart with the same task.
     */
    public abstract void taskStart(@NonNull DownloadTask task);

    /**
     * Receives the end status and the exception behind it, which may be null.
     */
    public abstract void taskEnd(@NonNull DownloadTask task, @NonNull TransferStatus cause, @Nullable Exception realCause);

    @Override
    public void onTaskStart(@NonNull DownloadTask task) {
        taskStart(task);
    }

    @Override
    public void onTaskEnd(@NonNull DownloadTask task, @NonNull TransferStatus cause, @Nullable Exception realCause) {
        taskEnd(task, cause, realCause);
    }

    /**
     * Header, response, connection, retry and progress events are all dropped from here on; a
     * subclass that needs one overrides it directly.
     */
    @Override
    public void onHeadersReceived(@NonNull DownloadTask task, @NonNull Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void onResponseStart(@NonNull DownloadTask task, int blockCount, @NonNull Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void onResponseEnd(@NonNull DownloadTask task, int blockCount, @NonNull Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void onConnected(@NonNull DownloadTask task, @NonNull TransferInfo info, @NonNull ResponseInfo connectedChainInfo) {
    }

    @Override
    public void onInfoReady(@NonNull DownloadTask task, @NonNull TransferInfo info) {
    }

    @Override
    public void onRetry(@NonNull DownloadTask task, int retryingTimes, int currentBlockCacheLength, @NonNull Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void onDownloadBlock(@NonNull DownloadTask task, int blockIndex, long contentLength) {
    }

    @Override
    public void onBlockProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
    }

    @Override
    public void onProgress(@NonNull DownloadTask task, int currentOffset, long increaseBytes) {
    }
}
