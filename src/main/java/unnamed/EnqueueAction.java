package unnamed;

/**
 * What enqueueing does when a request for the same file already exists; the value is stored.
 */
public enum EnqueueAction {
    REPLACE_EXISTING(0),
    UPDATE_ACCORDINGLY(3);

    public final int value;

    EnqueueAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
