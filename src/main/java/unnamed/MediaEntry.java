/*
 * Plain holder for a media path, an int kind and a timestamp, all set in the constructor.
 */
package unnamed;

public class MediaEntry {
    public String path;
    public int kind;
    public long timestamp;

    public MediaEntry(int kind, long timestamp, String path) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.path = path;
    }
}
