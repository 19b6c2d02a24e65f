/*
 * Orders Camera.Size objects by width times height, so sorting with it puts the smallest area
 * first. INSTANCE is one shared instance with no state.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * A comparator that orders camera sizes by their pixel area.
 */
public final class CameraSizeComparator implements Comparator {
    public static final CameraSizeComparator INSTANCE = new CameraSizeComparator();

    @Override
    public final int compare(Object lhs, Object rhs) {
        Camera.Size lhs2 = (Camera.Size) lhs;
        Camera.Size rhs2 = (Camera.Size) rhs;
        // Widening to long keeps large products from overflowing int. signum maps the difference
        // to -1, 0 or 1; for example, 640x480 against 1280x720 gives -1.
        return Long.signum(((long) lhs2.width * (long) lhs2.height) - ((long) rhs2.width * (long) rhs2.height));
    }
}
