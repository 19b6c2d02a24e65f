/*
 * Supplies ExoPlayer with a single AMR extractor. The no-argument factory method builds a fresh
 * one-element array on each call. The URI-and-headers variant hands off to the shared default
 * helper.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import java.util.Map;

public final class AmrExtractorsFactory implements ExtractorsFactory {

    /**
     * Shared instance. The class has no fields, so one object can serve every caller.
     */
    public static final AmrExtractorsFactory INSTANCE = new AmrExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        // A new AmrExtractor is made on each call, so no two callers share an extractor.
        return new Extractor[]{new AmrExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.$default$createExtractors(this, uri, map);
    }

}
