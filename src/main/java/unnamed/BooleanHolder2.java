package unnamed;

/**
 * Mutable holder for a single boolean.
 */
public class BooleanHolder2 {
    public boolean value;

    public BooleanHolder2(boolean value) {
        this.value = value;
    }
}
