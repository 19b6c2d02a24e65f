/*
 * Holder pairing a voice-message download status with either a timestamp or an index, optionally
 * with a float weight. Each constructor sets only its own fields and leaves the others at zero.
 */
package unnamed;

public class MessageEntry {

    public VoiceMessagePlayer.DownloadStatus target;
    public int index;
    public float weight;
    public long timestamp;

    public MessageEntry(long timestamp, VoiceMessagePlayer.DownloadStatus downloadStatus) {
        this.target = downloadStatus;
        this.timestamp = timestamp;
    }

    public MessageEntry(int index, VoiceMessagePlayer.DownloadStatus downloadStatus) {
        this.target = downloadStatus;
        this.index = index;
    }

    public MessageEntry(int index, VoiceMessagePlayer.DownloadStatus downloadStatus, float weight) {
        this.index = index;
        this.target = downloadStatus;
        this.weight = weight;
    }
}
