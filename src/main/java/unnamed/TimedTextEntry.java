/*
 * Mutable record holding a timestamp, an id and a text string, all set by the constructor.
 */
package unnamed;

public class TimedTextEntry
{
    public long id;
    public String text;
    public long timestamp;
    
    public TimedTextEntry(final long timestamp, final long id, final String text, final long n, final String text2) {
        this.timestamp = timestamp;
        this.id = id;
        this.text = text2;
    }
}
