/*
 * An empty interface, marked deprecated, that declares no members.
 */
package unnamed;

@Deprecated
public interface ObsoleteMarker {
}
