/*
 * Holds one process-wide set of download parts, built lazily from the application context: an
 * in-memory store, which the dispatcher also uses, the dispatcher itself, a file strategy and a
 * hub. The hub's single callback forwards every task event to the listener carried by that task.
 * Callers reach all of these through getInstance. The hub's cancelAll reports a cancellation to
 * each given task's listener without doing anything else to the tasks.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.app.SmsApp;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Process-wide download machinery: the dispatcher that runs tasks, the store of their transfer
 * state, and the hub that hands each task's events to its own listener.
 */
public class DownloadEngine {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * engine.
     */
    public static volatile DownloadEngine instance;

    public final Context context;
    public final DownloadDispatcher dispatcher;
    public final CacheStore infoStore;
    public final CacheStore cacheStore;
    public final ListenerHub listener;
    public final FileStrategy fileStrategy = new FileStrategy();

    /**
     * Builds the engine on first call from the app's stored context. The second null check, inside
     * the class lock, keeps two racing threads from each building an engine.
     */
    public static DownloadEngine getInstance() {
        if (instance == null) {
            synchronized (DownloadEngine.class) {
                if (instance == null) {
                    instance = new DownloadEngine(SmsApp.appContext);
                }
            }
        }
        return instance;
    }

    public DownloadEngine(Context context) {
        // Keeps the application context rather than the one passed in, so an activity or service
        // handed here is not kept alive for the life of the process.
        this.context = context.getApplicationContext();
        this.infoStore = new MemoryCacheStore();
        // Both store fields point at the same MemoryCacheStore object, so a write through either
        // one is seen through the other.
        this.cacheStore = infoStore;
        this.dispatcher = new DownloadDispatcher();
        // The dispatcher reads and writes transfer state through this same shared store.
        this.dispatcher.infoStore = infoStore;
        this.listener = new ListenerHub();
    }

    /**
     * Passes every event of a task to the listener the task was enqueued with.
     */
    public static class ListenerHub {
        /**
         * Each override checks the task's own listener and drops the event when that listener is
         * null. Tasks enqueued without a listener still run but report nothing.
         */
        public final TransferTask callback = new TransferTask() {
            @Override
            public void onTaskStart(@NonNull DownloadTask task) {
                if (task.listener != null) task.listener.onTaskStart(task);
            }

            @Override
            public void onHeadersReceived(@NonNull DownloadTask task, @NonNull Map<String, List<String>> headers) {
                if (task.listener != null) task.listener.onHeadersReceived(task, headers);
            }

            @Override
            public void onResponseStart(@NonNull DownloadTask task, int blockCount, @NonNull Map<String, List<String>> headers) {
                if (task.listener != null) task.listener.onResponseStart(task, blockCount, headers);
            }

            @Override
            public void onResponseEnd(@NonNull DownloadTask task, int blockCount, @NonNull Map<String, List<String>> headers) {
                if (task.listener != null) task.listener.onResponseEnd(task, blockCount, headers);
            }

            @Override
            public void onConnected(@NonNull DownloadTask task, @NonNull TransferInfo info, @NonNull ResponseInfo response) {
                if (task.listener != null) task.listener.onConnected(task, info, response);
            }

            @Override
            public void onInfoReady(@NonNull DownloadTask task, @NonNull TransferInfo info) {
                if (task.listener != null) task.listener.onInfoReady(task, info);
            }

            @Override
            public void onRetry(@NonNull DownloadTask task, int retryingTimes, int currentBlockCacheLength, @NonNull Map<String, List<String>> headers) {
                if (task.listener != null) task.listener.onRetry(task, retryingTimes, currentBlockCacheLength, headers);
            }

            @Override
            public void onDownloadBlock(@NonNull DownloadTask task, int blockIndex, long contentLength) {
                if (task.listener != null) task.listener.onDownloadBlock(task, blockIndex, contentLength);
            }

            @Override
            public void onBlockProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
                if (task.listener != null) task.listener.onBlockProgress(task, blockIndex, increaseBytes);
            }

            @Override
            public void onProgress(@NonNull DownloadTask task, int currentOffset, long increaseBytes) {
                if (task.listener != null) task.listener.onProgress(task, currentOffset, increaseBytes);
            }

            @Override
            public void onTaskEnd(@NonNull DownloadTask task, @NonNull TransferStatus cause, @Nullable Exception realCause) {
                if (task.listener != null) task.listener.onTaskEnd(task, cause, realCause);
            }
        };

        /**
         * Sends a CANCELED end with no exception to each task's listener, through the same null
         * check as the callback. It only notifies and does nothing else to the tasks; an empty
         * collection does nothing.
         */
        public void cancelAll(Collection<DownloadTask> tasks) {
            for (DownloadTask task : tasks) {
                callback.onTaskEnd(task, TransferStatus.CANCELED, null);
            }
        }
    }
}
