package unnamed;

/**
 * Base of a holder of one list result of type T.
 */
public abstract class ListHolderBase<T> {
}
