/*
 * Abstract ImmutableMap subclass that declares no members of its own.
 */
package unnamed;

public abstract class ForwardingMapBase<K, V> extends ImmutableMap<K, V> {

}
