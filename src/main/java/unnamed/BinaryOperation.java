package unnamed;

/**
 * A function of two arguments.
 */
public interface BinaryOperation {
    /**
     * Untyped: callers cast both arguments and the result themselves.
     */
    Object invoke(Object first, Object second);
}
