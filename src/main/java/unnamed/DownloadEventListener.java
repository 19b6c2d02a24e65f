/*
 * Contract for receiving the lifecycle events of downloads handled with the fetch2 library, one
 * method per event: added, queued, started, block updates, progress, paused, resumed, waiting for
 * network, completed, cancelled, removed, deleted and error. Implementers must also supply the
 * members of FetchRequestOptions, which this interface extends.
 */
package unnamed;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Every callback receives the download's id, the Download and the group's DownloadStatus. Block callbacks
 * also receive totalBlocks, and errors receive both a DownloadEvent and the Throwable.
 */
public interface DownloadEventListener extends FetchRequestOptions
{
    void onAdded(final int id, final Download download, final DownloadStatus downloadState);

    void onCancelled(final int id, final Download download, final DownloadStatus downloadState);

    void onCompleted(final int id, final Download download, final DownloadStatus downloadState);

    void onDeleted(final int id, final Download download, final DownloadStatus downloadState);

    void onDownloadBlockUpdated(final int id, final Download download, final DownloadBlock downloadBlock, final int totalBlocks, final DownloadStatus downloadState);

    /**
     * The DownloadEvent and the Throwable arrive as separate arguments, so each can be checked on
     * its own.
     */
    void onError(final int id, final Download download, final DownloadEvent error, final Throwable throwable, final DownloadStatus downloadState);

    /**
     * Only onPaused adds a boolean beside the common arguments.
     */
    void onPaused(final int id, final Download download, final boolean flag, final DownloadStatus downloadState);

    /**
     * eta and speed are plain longs, and this interface fixes no unit for them.
     */
    void onProgress(final int id, final Download download, final long eta, final long speed, final DownloadStatus downloadState);

    void onQueued(final int id, final Download download, final DownloadStatus downloadState);

    void onRemoved(final int id, final Download download, final DownloadStatus downloadState);

    void onResumed(final int id, final Download download, final DownloadStatus downloadState);

    /**
     * The block list comes with its total count as a separate int.
     */
    void onStarted(final int id, final Download download, final List<? extends DownloadBlock> downloadBlocks, final int totalBlocks, final DownloadStatus downloadState);

    void onWaitingNetwork(final int id, final Download download, final DownloadStatus downloadState);
}
