package unnamed;

/**
 * Posted on the event bus when a plain (type 1) download changes state.
 */
public class DownloadStateEvent {
    public final DownloadInformation download;

    public DownloadStateEvent(DownloadInformation download) {
        this.download = download;
    }
}
