package unnamed;

/**
 * A contact picked from a search, posted on the contacts channel.
 */
public class ContactEvent {
    public final String value;

    public ContactEvent(String value) {
        this.value = value;
    }
}
