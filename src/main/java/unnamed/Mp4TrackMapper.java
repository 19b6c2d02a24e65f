/*
 * Guava Function singleton that casts its input to an MP4 Track and returns that same object,
 * acting as an identity mapping for Track values.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.common.base.Function;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;

public final class Mp4TrackMapper implements Function {
    public static final Mp4TrackMapper INSTANCE = new Mp4TrackMapper();

    @Override
    public final Object apply(Object obj) {
        // A non-Track input throws ClassCastException, while null is returned as null.
        Track track = (Track) obj;
        ExtractorsFactory factory = Mp4Extractor.FACTORY;
        return track;
    }
}
