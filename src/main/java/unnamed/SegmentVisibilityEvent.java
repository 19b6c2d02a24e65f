package unnamed;

/**
 * Mutable holder for a single boolean.
 */
public class SegmentVisibilityEvent {
    public boolean value;

    public SegmentVisibilityEvent(boolean value) {
        this.value = value;
    }
}
