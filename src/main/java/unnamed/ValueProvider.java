package unnamed;

/**
 * Provides a single value of type `T`.
 */
public interface ValueProvider<T> {

  T getValue();

}
