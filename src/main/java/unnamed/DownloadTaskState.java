/*
 * Works out a task's state by checking in order: finished and stored on disk, downloading, waiting
 * in the dispatcher's ready queue, known to the info store, and otherwise unknown.
 */
package unnamed;

import java.io.File;

/**
 * Where a download task stands according to the transfer store and its file.
 */
public enum DownloadTaskState {
    RUNNING, COMPLETED, IDLE, PENDING, UNKNOWN;

    public static DownloadTaskState getStatus(DownloadTask task) {
        CacheStore store = DownloadEngine.getInstance().infoStore;
        TransferInfo info = store.get(task.taskId);
        File file = task.getFile();
        // A size of 0 never counts as finished. For example, size 100 with position 100 and an
        // existing file gives COMPLETED, but a missing file falls through to the later checks.
        if (info != null && info.getSize() > 0 && info.getPosition() >= info.getSize() && file != null && file.exists()) {
            return COMPLETED;
        }
        if (store.isDownloading(task.taskId)) {
            return RUNNING;
        }
        DownloadDispatcher dispatcher = DownloadEngine.getInstance().dispatcher;
        // The ready queue is read while holding the dispatcher's monitor.
        synchronized (dispatcher) {
            for (DownloadCall call : dispatcher.readyQueue) {
                // Compares by identity, so a different task object with the same id does not count
                // as PENDING.
                if (call.task == task) {
                    return PENDING;
                }
            }
        }
        return info != null ? IDLE : UNKNOWN;
    }
}
