/*
 * Orders slow-motion segments by start time, then end time, then speed divisor. Each later key is
 * consulted only when the earlier ones tie.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;

import java.util.Comparator;

public final class SegmentComparator implements Comparator {
    public static final SegmentComparator instance = new SegmentComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Raw Comparator: passing anything but a SlowMotionData.Segment throws ClassCastException.
        SlowMotionData.Segment segment = (SlowMotionData.Segment) obj;
        SlowMotionData.Segment otherSegment = (SlowMotionData.Segment) obj2;
        return ComparisonResult.EQUAL
                .compareLongs(segment.startTimeMs, otherSegment.startTimeMs)
                .compareLongs(segment.endTimeMs, otherSegment.endTimeMs)
                .compareInts(segment.speedDivisor, otherSegment.speedDivisor)
                .getValue();
    }
}
