package unnamed;

/**
 * One smoothed piece of a drawn line: its points and the colour, weight and brush it is painted
 * with; width is the line width it ends at, where the next piece starts.
 */
public class BrushStroke {
    public final Vector3[] points;
    public int color;
    public float weight;
    public int brush;
    public double width;

    public BrushStroke(Vector3[] points) {
        this.points = points;
    }
}
