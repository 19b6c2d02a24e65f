/*
 * Returns an empty stream key list, ignoring the media period and keys passed in.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public final class StreamKeysDefaults {
    public static List getStreamKeys(MediaPeriod mediaPeriod, List streamKeys) {
        return Collections.emptyList();
    }
}
