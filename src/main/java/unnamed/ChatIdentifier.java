package unnamed;

/**
 * Chat entry with a name plus a count and/or timestamp; the folder id always starts as "-1".
 */
public class ChatIdentifier {
    public String folderId;
    public String name;
    public int count;
    public long timestamp;
    public int index;

    public ChatIdentifier(String str, int count) {
        this.folderId = "-1";
        this.name = str;
        this.count = count;
    }

    /**
     * Count stays 0 in this constructor.
     */
    public ChatIdentifier(String str, long timeStamp) {
        this.folderId = "-1";
        this.name = str;
        this.timestamp = timeStamp;
    }

    public ChatIdentifier(String str, long timeStamp, int count) {
        this.folderId = "-1";
        this.timestamp = timeStamp;
        this.count = count;
        this.name = str;
    }

    /**
     * The third argument is ignored, and count stays 0.
     */
    public ChatIdentifier(String s, long timestamp, long timestamp1) {
        this.folderId = "-1";
        this.timestamp = timestamp;
        this.name = s;
    }
}
