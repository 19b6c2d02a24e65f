/*
 * ExtractorsFactory that creates one new TsExtractor per call for MPEG transport streams, shared
 * through a single static instance. The overload taking a Uri and response headers delegates to
 * ExtractorsFactoryDefaults.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import java.util.Map;

public final class TsExtractorsFactory implements ExtractorsFactory {

    public static final TsExtractorsFactory instance = new TsExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        // A fresh extractor is built on every call, so extractors are never shared between parses.
        return new Extractor[]{new TsExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.$default$createExtractors(this, uri, map);
    }
}
