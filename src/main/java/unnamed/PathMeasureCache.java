package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

import com.airbnb.lottie.utils.Utils;

/** Per-thread PathMeasure, and trimming a path to a start/end fraction with an offset. */
public final class PathMeasureCache {
    public static final ThreadLocal<PathMeasure> threadPathMeasure = new ThreadLocal<PathMeasure>() {
        @Override
        protected PathMeasure initialValue() {
            return new PathMeasure();
        }
    };

    private PathMeasureCache() {
    }

    public static void applyTrimPath(Path path, float startValue, float endValue, float offsetValue) {
        Utils.applyTrimPathIfNeeded(path, startValue, endValue, offsetValue);
    }
}
