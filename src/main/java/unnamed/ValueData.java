package unnamed;

/**
 * The value a ValueHolder3 holds; its holders read and write it whole and call nothing on it.
 */
public interface ValueData {
}
