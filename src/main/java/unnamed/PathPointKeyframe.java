/*
 * Copies a position keyframe's values, interpolators and frames into a new keyframe. When start
 * and end differ, it builds path from them and the source keyframe's two control points.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

/** A position keyframe that moves along the curve between its start and end points. */
public class PathPointKeyframe extends Keyframe<PointF> {
    @Nullable
    public Path path;
    private final Keyframe<PointF> pointKeyframe;

    public PathPointKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator,
                keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        // Stored before createPath, which reads pathCp1 and pathCp2 from it.
        this.pointKeyframe = keyframe;
        createPath();
    }

    public void createPath() {
        // Equal points, such as (3, 4) to (3, 4), give no curve, so path keeps its current value,
        // which is null right after construction.
        boolean equals = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
        if (startValue != null && endValue != null && !equals) {
            path = Utils.createPath(startValue, endValue, pointKeyframe.pathCp1, pointKeyframe.pathCp2);
        }
    }
}
