/*
 * ExoPlayer extractor factory for MPEG program streams only, shared through INSTANCE; each call
 * returns a new one-element array with a fresh PsExtractor.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

public final class PsExtractorFactory implements ExtractorsFactory {
    public static final PsExtractorFactory INSTANCE = new PsExtractorFactory();


    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new PsExtractor()};
    }
}
