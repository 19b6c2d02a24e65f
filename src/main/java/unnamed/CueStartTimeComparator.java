/*
 * Orders WebvttCueInfo objects by ascending startTimeUs through one shared, stateless INSTANCE.
 */
package unnamed;

import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;

import java.util.Comparator;

public final class CueStartTimeComparator implements Comparator<Object> {
    public static final CueStartTimeComparator INSTANCE = new CueStartTimeComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        WebvttCueInfo webvttCueInfo = (WebvttCueInfo) first;
        WebvttCueInfo webvttCueInfo2 = (WebvttCueInfo) second;
        long firstStart = webvttCueInfo.startTimeUs;
        long secondStart = webvttCueInfo2.startTimeUs;
        // Compares the values instead of subtracting them, so no long difference needs narrowing
        // to int. A non-cue argument fails the casts above with ClassCastException.
        return firstStart < secondStart ? -1 : firstStart == secondStart ? 0 : 1;
    }
}
