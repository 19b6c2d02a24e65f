/*
 * Holds one layer's name, id, transform and shape models, and prints them as indented text.
 */
package unnamed;

import java.util.List;

/** A layer of the animation: its name, transform and shapes. */
public class ShapeListener {
    public final String name;
    public final long layerId;
    public final TransformKeyframes transform;
    public final List<Resolver> shapes;
    public final boolean hidden;

    public ShapeListener(String name, long layerId, TransformKeyframes transform, List<Resolver> shapes, boolean hidden) {
        this.name = name;
        this.layerId = layerId;
        this.transform = transform;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    /**
     * The prefix starts every line. With an empty prefix, a layer L with one shape S gives three
     * lines: L, then a tab and Shapes:, then two tabs and S. With no shapes, only the name line is
     * written.
     */
    public String describe(String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(name).append('\n');
        if (!shapes.isEmpty()) {
            sb.append(prefix).append("\tShapes:\n");
            for (Object shape : shapes) {
                sb.append(prefix).append("\t\t").append(shape).append('\n');
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return describe("");
    }
}
