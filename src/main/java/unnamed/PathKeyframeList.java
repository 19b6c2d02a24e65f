/*
 * Applies each non-null, non-hidden trim entry to the path in turn, from the last entry to the
 * first; start and end are divided by 100 and offset by 360.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.List;

public class PathKeyframeList {
    public List<PathAnimationEntry> entries = new ArrayList();

    public void measure(Path path) {
        for (int size = this.entries.size() - 1; size >= 0; size--) {
            PathAnimationEntry pathParameters = this.entries.get(size);
            ThreadLocal<PathMeasure> threadLocal = PathMeasureCache.threadPathMeasure;
            if (pathParameters != null && !pathParameters.hidden) {
                // For example, start 25, end 75 and offset 90 pass 0.25, 0.75 and 0.25.
                PathMeasureCache.applyTrimPath(path, ((FloatValueAnimation) pathParameters.start).getFloatValue() / 100.0f, ((FloatValueAnimation) pathParameters.end).getFloatValue() / 100.0f, ((FloatValueAnimation) pathParameters.offset).getFloatValue() / 360.0f);
            }
        }
    }
}
