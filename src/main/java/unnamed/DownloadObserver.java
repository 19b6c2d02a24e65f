/*
 * Keeps the last-seen state of one download group: its downloads, the download that caused the
 * last change and the reason for it. update replaces all three together, and getId and
 * getDownloads serve the DownloadStatus view. The fields are volatile, so a thread that reads them
 * sees the references stored by update.
 */
package unnamed;

import com.tonyodev.fetch2.Download;

import java.util.ArrayList;
import java.util.List;

/**
 * Live view of one download group: the group's downloads, the download that changed last and why.
 */
public final class DownloadObserver implements DownloadStatus {
    public final int id;
    public final String namespace;
    private volatile List<Download> downloads = new ArrayList<>();
    public volatile Download triggerDownload;
    public volatile DownloadChangeReason reason = DownloadChangeReason.NOT_SPECIFIED;

    public DownloadObserver(int id, String namespace) {
        this.id = id;
        this.namespace = namespace;
    }

    public void update(List<? extends Download> downloads, Download triggerDownload, DownloadChangeReason reason) {
        // Copies the incoming list so later changes to the caller's list do not show here; the
        // copy also turns the wildcard list into a List<Download>.
        this.downloads = new ArrayList<>(downloads);
        this.triggerDownload = triggerDownload;
        this.reason = reason;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public List<Download> getDownloads() {
        // Returns the stored copy itself, so a caller that changes it changes what this observer
        // reports until the next update.
        return downloads;
    }
}
