package unnamed;

/**
 * A contact row of ContactItemAdapter: its value, a name or number, is what the row shows and hands on.
 */
public class ContactItem {
    public final String value;

    public ContactItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The value, which a long press copies. */
    @Override
    public String toString() {
        return value;
    }
}
