/*
 * Mutable holder for two values of the same type.
 */
package unnamed;

public class PairHolder<T> {
    public T first;
    public T second;
}
