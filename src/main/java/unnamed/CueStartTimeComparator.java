package unnamed;

import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;

import java.util.Comparator;

/**
 * Sorts WebvttCueInfo by startTimeUs, earliest first. Objects of any other type throw
 * ClassCastException.
 */
public final class CueStartTimeComparator implements Comparator<Object> {
    public static final CueStartTimeComparator INSTANCE = new CueStartTimeComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        WebvttCueInfo webvttCueInfo = (WebvttCueInfo) obj;
        WebvttCueInfo webvttCueInfo2 = (WebvttCueInfo) obj2;
        long j = webvttCueInfo.startTimeUs;
        long j2 = webvttCueInfo2.startTimeUs;
        // Compares instead of subtracting, so large longs cannot overflow.
        return j < j2 ? -1 : j == j2 ? 0 : 1;
    }
}
