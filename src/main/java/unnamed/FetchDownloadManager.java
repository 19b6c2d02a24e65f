package unnamed;

import com.tonyodev.fetch2.database.DownloadInfo;

import java.io.Closeable;

/**
 * Runs downloads, each on a thread of its own, up to a limit.
 */
public interface FetchDownloadManager extends Closeable {
    boolean start(DownloadInfo info);

    boolean cancel(int id);

    void cancelAll();

    boolean contains(int id);

    boolean canAccommodateNewDownload();

    int getActiveDownloadCount();
}
