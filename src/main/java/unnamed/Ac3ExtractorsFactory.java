/*
 * Supplies ExoPlayer with a factory whose no-argument call returns a one-element array holding a
 * fresh Ac3Extractor, so content probed through it is only tried as AC-3; the Uri-and-headers
 * overload goes to the shared default helper.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

import java.util.Map;

public final class Ac3ExtractorsFactory implements ExtractorsFactory {
    /**
     * Shared singleton, since the factory keeps no state of its own.
     */
    public static final Ac3ExtractorsFactory instance = new Ac3ExtractorsFactory();

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return new Extractor[]{new Ac3Extractor()};
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The Uri and header overload delegates to ExtractorsFactoryDefaults.
        return ExtractorsFactoryDefaults.$default$createExtractors(this, uri, map);
    }
}
