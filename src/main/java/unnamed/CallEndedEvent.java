package unnamed;

/**
 * Posted when a SIP call ends: the call start mode ("mo" for an outgoing call) and the peer.
 */
public class CallEndedEvent {
    public final String type;
    public final String number;
    public final String displayName;

    public CallEndedEvent(String type, String number, String displayName) {
        this.type = type;
        this.number = number;
        this.displayName = displayName;
    }
}
