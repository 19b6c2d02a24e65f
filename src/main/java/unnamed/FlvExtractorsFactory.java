/*
 * Shared ExoPlayer extractors factory that limits parsing to FLV. Each call returns a fresh
 * one-element array holding a new FlvExtractor, so loads never share an extractor instance.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

public final class FlvExtractorsFactory implements ExtractorsFactory {

    public final static FlvExtractorsFactory INSTANCE = new FlvExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new FlvExtractor()};
    }
}
