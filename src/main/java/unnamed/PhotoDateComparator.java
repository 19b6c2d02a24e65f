/*
 * Sorts media entries by dateTaken, larger values first, through one shared stateless instance.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders picker entries newest first by dateTaken.
 */
public final class PhotoDateComparator implements Comparator<MediaManager.MediaEntry> {
    public static final PhotoDateComparator INSTANCE = new PhotoDateComparator();

    @Override
    public int compare(MediaManager.MediaEntry first, MediaManager.MediaEntry second) {
        // The arguments are swapped: dateTaken 200 against 100 gives a negative result, so 200
        // sorts first.
        return Long.compare(second.dateTaken, first.dateTaken);
    }
}
