/*
 * Empty marker interface that nests a second empty marker, with no methods to implement.
 */
package unnamed;

public interface ResultMarker {
    interface Marker {

    }
}
