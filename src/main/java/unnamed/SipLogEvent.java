package unnamed;

/**
 * A log line from the SIP core, posted on the event bus.
 */
public class SipLogEvent {
    public final String message;

    public SipLogEvent(String message) {
        this.message = message;
    }
}
