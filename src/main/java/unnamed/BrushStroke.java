package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One smoothed piece of a drawn line: its points and the colour, weight and brush it is painted
 * with; width is what it ends with and the next piece starts from (the canvas painting keeps the
 * line width there, the GL one the spacing left over after the last stamp).
 */
public class BrushStroke {
    public final List<Vector3> points;
    public int color;
    public float weight;
    public Brush brush;
    public double width;

    public BrushStroke(Vector3[] points) {
        this.points = new ArrayList<>(Arrays.asList(points));
    }
}
