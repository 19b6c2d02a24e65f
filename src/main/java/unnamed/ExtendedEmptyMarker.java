/*
 * Subclass of EmptyMarker that adds no fields or methods.
 */
package unnamed;

public class ExtendedEmptyMarker extends EmptyMarker {
}
