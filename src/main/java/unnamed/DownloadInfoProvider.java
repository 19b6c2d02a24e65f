package unnamed;

import com.tonyodev.fetch2.database.DownloadInfo;

/**
 * Reads and writes the stored rows of running downloads for the download manager.
 */
public final class DownloadInfoProvider {
    public final SynchronizedDownloadDatabase database;

    public DownloadInfoProvider(SynchronizedDownloadDatabase database) {
        this.database = database;
    }

    public DownloadInfo get(int id) {
        return database.get(id);
    }

    public void update(DownloadInfo info) {
        database.update(info);
    }

    public void updateProgress(DownloadInfo info) {
        database.updatePartial(info);
    }
}
