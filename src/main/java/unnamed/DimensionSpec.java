/*
 * Plain holder of an integer kind and two float scale factors, set by the constructor and left
 * mutable.
 */
package unnamed;

public class DimensionSpec {

    public int kind;

    public float scaleX;

    public float scaleY;

    public DimensionSpec(int kind, float scaleX, float scaleY) {
        this.kind = kind;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
