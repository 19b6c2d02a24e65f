/*
 * Built from an adapter position and a pair of float coordinates.
 */
package unnamed;

public class PositionSpec {
    public PositionSpec(int adapterPosition, float x, float y) {
    }
}
