/*
 * Callbacks span each stage, from added through progress to completion, error, pause, cancel,
 * removal and deletion; FetchHandlerImpl.updateSettings replays stored rows to a new listener
 * through six of them on its UI handler.
 */
package unnamed;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Listener of a download's lifecycle, added to the download manager.
 */
public interface FetchRequestOptions {
    void onAdded(Download download);

    void onQueued(Download download);

    void onWaitingNetwork(Download download, boolean isOffline);

    void onCompleted(Download download);

    /**
     * throwable may be null; the replay in FetchHandlerImpl passes null with the stored error.
     */
    void onError(Download download, DownloadEvent error, Throwable throwable);

    void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

    void onStarted(Download download, List<DownloadBlock> downloadBlocks, int totalBlocks);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
