/*
 * A plain mutable holder that pairs a download id with a file path; the fields are 0 and null
 * until assigned.
 */
package unnamed;

public class MediaPathEvent {
    public int downloadId;
    public String path;
}
