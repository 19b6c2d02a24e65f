package unnamed;

/**
 * Posted when the download of a message in the open chatroom changes state.
 */
public class MessageDownloadEvent {
    public final DownloadInformation download;

    public MessageDownloadEvent(DownloadInformation download) {
        this.download = download;
    }
}
