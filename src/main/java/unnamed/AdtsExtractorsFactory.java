/*
 * Lets ExoPlayer read AAC audio in ADTS framing: each call yields an array holding one new ADTS
 * extractor, and the shared instance avoids building extra factories.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;

/**
 * A factory for {@link AdtsExtractor} instances with default settings.
 */
public final class AdtsExtractorsFactory implements ExtractorsFactory {
    public static final AdtsExtractorsFactory instance = new AdtsExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new AdtsExtractor()};
    }
}
