/*
 * Extends a data callback over a download list with a notification that carries the full list, the
 * changed download and the reason for the change.
 */
package unnamed;

import com.tonyodev.fetch2.Download;

import java.util.List;

public interface DownloadsCallback extends DataCallback<List<? extends Download>> {
    void onDownloadsUpdated(List<? extends Download> downloads, Download download, DownloadChangeReason callback);
}
