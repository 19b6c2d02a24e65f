/*
 * Four-argument function interface that takes and returns untyped Objects.
 */
package unnamed;

public interface QuadFunction {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
