package unnamed;

/**
 * Posted when a gallery download changes state.
 */
public class DownloadProgressEvent {
    public final DownloadInformation download;

    public DownloadProgressEvent(DownloadInformation download) {
        this.download = download;
    }
}
