/*
 * Receives a fetch2 result that must be a List of Download, checks it is not null under the name
 * "downloads" and passes each download, in list order, to DownloadManager.dispatchDownload with
 * the stored manager. An empty list dispatches nothing; a non-list result fails the cast.
 */
package unnamed;

import com.pelbenix.messenger.view.DownloadManager;
import com.tonyodev.fetch2.Download;

import java.util.List;

public final class DownloadListCallback<R> implements DownloadResultCallback {
    public final DownloadManager manager;
    
    public DownloadListCallback(final DownloadManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onResult(final Object o) {
        final List list = (List)o;
        Preconditions2.checkNotNullParameter(list, "downloads");
        for (final Download download : (List<Download>)list) {
            DownloadManager.dispatchDownload(manager, download);
        }
    }
}
