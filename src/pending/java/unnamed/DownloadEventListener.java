package unnamed;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Every callback receives the download's id, the Download and a DownloadState. Block callbacks
 * also receive totalBlocks, and errors receive both a DownloadEvent and the Throwable.
 */
public interface DownloadEventListener extends FetchRequestOptions
{
    void onAdded(final int id, final Download download, final DownloadState downloadState);

    void onCancelled(final int id, final Download download, final DownloadState downloadState);

    void onCompleted(final int id, final Download download, final DownloadState downloadState);

    void onDeleted(final int id, final Download download, final DownloadState downloadState);

    /**
     * Called per block with the total block count, which lets progress be derived per block.
     */
    void onDownloadBlockUpdated(final int id, final Download download, final DownloadBlock downloadBlock, final int totalBlocks, final DownloadState downloadState);

    void onError(final int id, final Download download, final DownloadEvent error, final Throwable throwable, final DownloadState downloadState);

    void onPaused(final int id, final Download download, final boolean flag, final DownloadState downloadState);

    void onProgress(final int id, final Download download, final long eta, final long speed, final DownloadState downloadState);

    void onQueued(final int id, final Download download, final DownloadState downloadState);

    void onRemoved(final int id, final Download download, final DownloadState downloadState);

    void onResumed(final int id, final Download download, final DownloadState downloadState);

    /**
     * downloadBlocks is the list of blocks at start, and totalBlocks is how many blocks there are.
     */
    void onStarted(final int id, final Download download, final List<? extends DownloadBlock> downloadBlocks, final int totalBlocks, final DownloadState downloadState);

    void onWaitingNetwork(final int id, final Download download, final DownloadState downloadState);
}
