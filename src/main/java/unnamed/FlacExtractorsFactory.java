/*
 * Supplies ExoPlayer with an extractor factory that offers only a FLAC extractor, a new one per
 * call, shared through INSTANCE.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

public final class FlacExtractorsFactory implements ExtractorsFactory {
    public static final FlacExtractorsFactory INSTANCE = new FlacExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new FlacExtractor()};
    }
}
