/*
 * Holds draft text with a timestamp and a reference id.
 */
package unnamed;

public class DraftMessage {
    public String text;
    public long time;
    public long referenceId;

    public void setText(String text) {
        this.text = text;
        // Sets time to the current wall-clock milliseconds on every call.
        this.time = System.currentTimeMillis();
    }
}
