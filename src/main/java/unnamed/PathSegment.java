package unnamed;

import android.graphics.Path;

/** A masking path segment: its animated shape and its animated offset. */
public class PathSegment {
    public final KeyframeValues<ShapeData, Path> path;
    public final KeyframeValues<Integer, Integer> offset;

    public PathSegment(KeyframeValues<ShapeData, Path> path, KeyframeValues<Integer, Integer> offset) {
        this.path = path;
        this.offset = offset;
    }
}
