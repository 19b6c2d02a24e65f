/*
 * Checks SegmentComparator's ordering of slow-motion segments: by start time first, then by end
 * time, then by speed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;

import org.junit.Test;

public class SegmentComparatorTest {
    private static int compare(SlowMotionData.Segment a, SlowMotionData.Segment b) {
        return SegmentComparator.instance.compare(a, b);
    }

    @Test
    public void ordersByStartThenEndThenSpeed() {
        SlowMotionData.Segment base = new SlowMotionData.Segment(100, 500, 2);
        // Base starts at 100, before 200, so it sorts first even though its end of 500 is later.
        assertTrue(compare(base, new SlowMotionData.Segment(200, 300, 1)) < 0);
        // The starts are equal, and base's end of 500 exceeds 400, so base sorts after.
        assertTrue(compare(base, new SlowMotionData.Segment(100, 400, 8)) > 0);
        // Start and end both match, so the lower speed of 2 against 4 puts base first.
        assertTrue(compare(base, new SlowMotionData.Segment(100, 500, 4)) < 0);
        assertEquals(0, compare(base, new SlowMotionData.Segment(100, 500, 2)));
    }
}
