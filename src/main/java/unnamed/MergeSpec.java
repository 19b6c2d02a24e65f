/*
 * Holds a merge-paths shape of a Lottie animation, with its mode chosen from a numeric id, and
 * turns it into MergePaths content for a layer unless the drawable has merge paths switched off.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

/** Merge of the paths before it in a group, by one of the path operations. */
public class MergeSpec implements Resolver {

    public enum MergePathsMode {
        MERGE,
        ADD,
        SUBTRACT,
        INTERSECT,
        EXCLUDE_INTERSECTIONS;

        /**
         * Ids 1 to 5 map to the modes in order; any other id, such as 0 or 9, falls back to MERGE.
         */
        public static MergePathsMode forId(int id) {
            switch (id) {
                case 1:
                    return MERGE;
                case 2:
                    return ADD;
                case 3:
                    return SUBTRACT;
                case 4:
                    return INTERSECT;
                case 5:
                    return EXCLUDE_INTERSECTIONS;
                default:
                    return MERGE;
            }
        }
    }

    public final String name;
    public final MergePathsMode mode;
    public final boolean hidden;

    public MergeSpec(String name, MergePathsMode mode, boolean hidden) {
        this.name = name;
        this.mode = mode;
        this.hidden = hidden;
    }

    @Override
    @Nullable
    public TreeNode resolve(LottieDrawable drawable, BaseLayer layer) {
        // When disabled, resolve returns null and logs the warning on every call.
        if (!drawable.isMergePathsEnabledForKitKatAndAbove()) {
            Log.w("LOTTIE", "Animation contains merge paths but they are disabled.");
            return null;
        }
        return new MergePaths(this);
    }

    @Override
    public String toString() {
        // Shows only the mode; name and hidden are left out.
        return "MergePaths{mode=" + mode + '}';
    }
}
