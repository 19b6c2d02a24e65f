/*
 * Plain data record identifying a chat by name, with a count and a timestamp set by whichever
 * constructor is used. Every constructor sets folderId to "-1", and none assigns index, so it
 * stays 0 until a caller sets it.
 */
package unnamed;

public class ChatIdentifier {
    public String folderId;
    public String name;
    public int count;
    public long timestamp;
    public int index;

    public ChatIdentifier(String name, int count) {
        this.folderId = "-1";
        this.name = name;
        this.count = count;
    }

    public ChatIdentifier(String name, long timeStamp) {
        this.folderId = "-1";
        this.name = name;
        this.timestamp = timeStamp;
    }

    public ChatIdentifier(String name, long timeStamp, int count) {
        this.folderId = "-1";
        this.timestamp = timeStamp;
        this.count = count;
        this.name = name;
    }

    public ChatIdentifier(String s, long timestamp, long timestamp1) {
        this.folderId = "-1";
        this.timestamp = timestamp;
        this.name = s;
    }
}
