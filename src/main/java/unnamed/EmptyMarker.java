/*
 * Empty implementation of ResultMarker.Marker that adds no state or methods of its own.
 */
package unnamed;

public class EmptyMarker implements ResultMarker.Marker {
}
