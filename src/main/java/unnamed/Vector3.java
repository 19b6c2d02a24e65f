package unnamed;

import android.graphics.PointF;

/**
 * A vector of three double coordinates.
 */
public class Vector3 {

    /**
     * Nothing in this class sets or reads dirty.
     */
    public boolean dirty;

    /**
     * The x coordinate
     */
    public double coordX;

    /**
     * The y coordinate
     */
    public double coordY;

    /**
     * The z coordinate
     */
    public double coordZ;

    /**
     * Constructs a vector of 3 coordinates.
     *
     * @param coordX The x coordinate.
     * @param coordY The y coordinate.
     * @param coordZ The z coordinate.
     */
    public Vector3(double coordX, double coordY, double coordZ) {
        this.coordX = coordX;
        this.coordY = coordY;
        this.coordZ = coordZ;
    }

    /**
     * Returns a new vector holding the sum of this vector and the given one.
     */
    public Vector3 add(Vector3 vector3) {
        return new Vector3(coordX + vector3.coordX, coordY + vector3.coordY, coordZ + vector3.coordZ);
    }

    /**
     * Calculate the euclidean distance between this and b
     *
     * @return Distance to b
     */
    public float distanceTo(Vector3 b) {
        // Worked example: from (0,0,0) to (3,4,0) gives 5. The double result is narrowed to float.
        return (float) Math.sqrt(
                Math.pow(coordX - b.coordX, 2) +
                        Math.pow(coordY - b.coordY, 2) +
                        Math.pow(coordZ - b.coordZ, 2)
        );
    }

    /**
     * Scale the point by s
     *
     * @param s Scalar to scale by
     * @return A new position
     */
    public Vector3 scale(double s) {
        return new Vector3(coordX * s, coordY * s, coordZ * s);
    }

    /**
     * Adds two {@link Vector3} and multiplies the sum by a scalar.
     * (x_1 + x_2) * s
     *
     * @param scalar A scalar value to multiply all coordinates by
     * @return A new position
     */
    public Vector3 addAndScale(Vector3 vector3, double scalar) {
        // Worked example: (1,2,3) and (3,2,1) with scalar 0.5 give (2,2,2).
        return new Vector3(
                (coordX + vector3.coordX) * scalar,
                (coordY + vector3.coordY) * scalar,
                (coordZ + vector3.coordZ) * scalar
        );
    }

    /**
     * Returns a {@link PointF} of the current values.
     *
     * @return Return 2D point
     */
    public PointF toPointF() {
        // The z coordinate is dropped.
        return new PointF((float) coordX, (float) coordY);
    }

    @Override
    public boolean equals(Object o) {
        // This uses exact double comparison, so 0.1+0.2 is not equal to 0.3.
        return o != null && (o == this || (o instanceof Vector3 && coordX == ((Vector3) o).coordX && coordY == ((Vector3) o).coordY && coordZ == ((Vector3) o).coordZ));
    }

    @Override
    public int hashCode() {
        int result = hashOf(coordX);
        result = 31 * result + hashOf(coordY);
        result = 31 * result + hashOf(coordZ);
        return result;
    }

    private static int hashOf(double value) {
        // Adding 0.0 maps -0.0 to 0.0, matching the == comparison in equals.
        long bits = Double.doubleToLongBits(value + 0.0);
        return (int) (bits ^ (bits >>> 32));
    }
}
