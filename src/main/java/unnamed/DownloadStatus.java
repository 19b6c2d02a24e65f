package unnamed;

import com.tonyodev.fetch2.Download;

import java.util.List;

/**
 * The downloads of one group as last seen.
 */
public interface DownloadStatus {
    int getId();

    List<Download> getDownloads();
}
