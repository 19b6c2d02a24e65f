package unnamed;

/**
 * Holds no state and has no behaviour.
 */
public class Placeholder2 {
    public Placeholder2() {
    }
}
