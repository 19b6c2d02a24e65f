/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package unnamed;

public interface ImageCallback {
}
