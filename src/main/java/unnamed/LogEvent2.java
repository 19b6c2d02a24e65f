package unnamed;

/**
 * A log line from the SIP core, posted on the event bus.
 */
public class LogEvent2 {
    public final String message;

    public LogEvent2(String message) {
        this.message = message;
    }
}
