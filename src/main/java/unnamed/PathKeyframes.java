/*
 * Builds one path animation and one integer offset animation per segment by calling
 * createAnimation on the segment's path and offset data, so index i in paths and offsets always
 * belongs to segment i.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathKeyframes {
    public final List<PathSegment> segments;
    public final List<BaseKeyframeAnimation<ShapeData, Path>> paths;
    public final List<BaseKeyframeAnimation<Integer, Integer>> offsets;

    public PathKeyframes(List<PathSegment> segments) {
        this.segments = segments;
        this.paths = new ArrayList<>(segments.size());
        this.offsets = new ArrayList<>(segments.size());
        for (int index = 0; index < segments.size(); index++) {
            paths.add(segments.get(index).path.createAnimation());
            offsets.add(segments.get(index).offset.createAnimation());
        }
    }
}
