/*
 * Deprecated marker interface with no methods; implementing it adds no behavior.
 */
package unnamed;

@Deprecated
public interface RtmpListener {
}
